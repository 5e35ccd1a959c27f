/*
 * Hosts the main tabbed screen: onCreate puts fragment_taba1 into maincontent, shows an agreement
 * dialog whose two bracketed titles open MainActivity_xieyi11 and MainActivity_xieyi, and then
 * wires a RadioGroup that swaps a new fragment into the same container for each button. It also
 * starts a background thread that calls WebViewUtils.getJsonInfo with a Handler made on the main
 * thread.
 */
package com.im.dianjing.yunfei;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.im.dianjing.yunfei.fragment.fragment_taba1;
import com.im.dianjing.yunfei.fragment.fragment_taba2;
import com.im.dianjing.yunfei.fragment.fragment_taba3;
import com.im.dianjing.yunfei.fragment.fragment_taba4;
import com.im.dianjing.yunfei.fragment.fragment_taba5;
import com.im.dianjing.yunfei.utils.ClickableColorSpan;
import com.im.dianjing.yunfei.utils.PeepDialog;
import com.im.dianjing.yunfei.utils.WebViewUtils;

public class MainActivity_zy extends AppCompatActivity {
    public RadioGroup radioGroup;
    ImageView image;
    PeepDialog peepDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zy);
        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba1()).commit();
        Window.touming(this);
        contactUsDialog();
        intiview();
    }

    private void intiview() {

        image = findViewById(R.id.image);
        radioGroup = findViewById(R.id.radio_group);//界面选择
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//界面监听
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons map out of order: btn_1 shows fragment_taba3, btn_2 fragment_taba2,
                // btn_3 fragment_taba1 (the one shown at start), btn_4 fragment_taba4 and btn_5
                // fragment_taba5. Each switch builds a new fragment with replace, so the previous
                // one is removed and any state it held is lost.
                switch (checkedId) {
                    case R.id.btn_1:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba3()).commit();
                        break;
                    case R.id.btn_2:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba2()).commit();
                        break;
                    case R.id.btn_3:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba1()).commit();

                        break;
                    case R.id.btn_4:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba4()).commit();
                        break;
                    case R.id.btn_5:
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba5()).commit();
                        break;
                }
            }
        });
        // Created here on the main thread, before the thread starts, so the Handler is bound to
        // the main looper and getJsonInfo receives one that can run work back on the UI thread.
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                WebViewUtils.getJsonInfo(MainActivity_zy.this, handler, false);
            }
        }.start();
    }

    private void contactUsDialog() {
        // Guards against building a second dialog; peepDialog starts null, so in a new activity
        // instance the dialog is always built and shown.
        if (peepDialog != null)
            return;
        SpannableString sb = new SpannableString("感谢你信任并使用蓝海竞技场\n" +
                "我们非常重视你的个人信息和隐私保护，为了更好的保障你的个人权益，在你使用我们的产品前，请你认真阅读《用户协议》和《隐私政策》的全部内容，同意并接受全部条款后开始使用我们的产品拂务。\n");
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#ffe73517"));
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#ffe73517"));
        // Offsets index the text: the first line is 13 characters plus a newline, so 《 of 《用户协议》
        // is at 63 and 》 at 68, making 63..69 that title with its marks and 70..76 《隐私政策》. Editing
        // any wording before them shifts every offset.
        sb.setSpan(fcs, 63, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//高亮文字
        sb.setSpan(fcs1, 70, 76, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //协议名称可点击，位置须与文本中的书名号内容对应
        sb.setSpan(new ClickableColorSpan(this, 0) {
                       @Override
                       public void onClick(View widget) {
                           Log.d("tag", "--------------SSSS--------");
                           Intent mainIntent = new Intent(getApplicationContext(), MainActivity_xieyi11.class);
                           startActivity(mainIntent);
                       }
                   },
                63, 69,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableColorSpan(this, 0) {
                       @Override
                       public void onClick(View widget) {
                           Intent mainIntent = new Intent(getApplicationContext(), MainActivity_xieyi.class);
                           startActivity(mainIntent);
                       }
                   },
                70, 76,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bolds the first four characters, 感谢你信.
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

        peepDialog = new PeepDialog(this);
        peepDialog.setContent(sb);
        peepDialog.setBtnName("取消", "确定");
        peepDialog.setOnBtnClickedListener(new PeepDialog.OnBtnClickedListener() {

            @Override
            public void onLeftBtnClicked() {
                // Cancel only shows this toast; nothing is stored here, so each new instance of
                // this activity shows the dialog again.
                Toast.makeText(MainActivity_zy.this, "您需要同意相关协议，才能继续使用！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRightBtnClicked() { }
        });
        peepDialog.show();
    }
}
