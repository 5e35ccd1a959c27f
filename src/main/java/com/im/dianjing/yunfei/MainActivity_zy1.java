/*
 * Hosts the main screen with a bottom bar of five LinearLayouts that each swap a new fragment into
 * maincontent, fragment_taba1 being shown first. The profile entry opens MainActivity_login while
 * the isFirstLogin flag is still true. On a first run, enterApp shows a dialog with clickable
 * agreement titles; confirming calls isFristRun(1), which stores false so later launches skip it.
 * Both flags live in the private "share" preferences reached through BaseApplication.application,
 * so the static helpers need no activity.
 */
package com.im.dianjing.yunfei;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.im.dianjing.yunfei.fragment.fragment_taba1;
import com.im.dianjing.yunfei.fragment.fragment_taba2;
import com.im.dianjing.yunfei.fragment.fragment_taba3;
import com.im.dianjing.yunfei.fragment.fragment_taba4;
import com.im.dianjing.yunfei.fragment.fragment_taba5;
import com.im.dianjing.yunfei.utils.ClickableColorSpan;
import com.im.dianjing.yunfei.utils.PeepDialog;

public class MainActivity_zy1 extends AppCompatActivity implements View.OnClickListener {
    public int time=1;
    LinearLayout saishi_ly, bisai_ly, home_ly, data_ly, me_ly;
    PeepDialog peepDialog = null;
    private ImageView img_1,img_2,img_3,img_4,img_5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zy1);
        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba1()).commit();
        Window.touming(this);
        intiview();
        // Runs after intiview, so the bottom bar is already wired when the first-run dialog
        // appears over it.
        enterApp();


    }


    private void intiview() {
        saishi_ly = this.findViewById(R.id.saishi_ly);
        bisai_ly = this.findViewById(R.id.bisai_ly);
        home_ly = this.findViewById(R.id.home_ly);
        data_ly = this.findViewById(R.id.data_ly);
        me_ly = this.findViewById(R.id.me_ly);
        img_1=this.findViewById(R.id.img_1);
        img_2=this.findViewById(R.id.img_2);
        img_3=this.findViewById(R.id.img_3);
        img_4=this.findViewById(R.id.img_4);
        img_5=this.findViewById(R.id.img_5);
        saishi_ly.setOnClickListener(this);
        bisai_ly.setOnClickListener(this);
        home_ly.setOnClickListener(this);
        data_ly.setOnClickListener(this);
        me_ly.setOnClickListener(this);
    }

    //底部监听负责切换管理
    @Override
    public void onClick(View v) {
        // Mapping: bisai_ly to fragment_taba3, data_ly to fragment_taba4, home_ly to
        // fragment_taba1, saishi_ly to fragment_taba2. Each tap builds a new fragment, even when
        // the same tab is tapped again.
        switch (v.getId()) {
            case R.id.bisai_ly://比赛
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba3()).commit();
                break;

            case R.id.data_ly:
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba4()).commit();
                break;
            case R.id.home_ly:
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba1()).commit();
                break;
            case R.id.me_ly:

                // Passing 2 only reads the flag. On a fresh install it returns true and the login
                // screen opens; once some caller has passed 1 it returns false and fragment_taba5
                // is shown instead.
                if (isFirstLogin(2)) {
                    startLogin();
                } else {

                    getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba5()).commit();
                }

                break;
            case R.id.saishi_ly://赛事
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, new fragment_taba2()).commit();
                break;

        }
    }


    private void contactUsDialog() {
        // peepDialog is set once per instance, so a second call never builds another dialog.
        if (peepDialog != null) {
            return;
        }
        SpannableString sb = new SpannableString("请您务必审慎阅读，充分理解《用户协议》和《隐私条款》的各项条款，我们需要收集您设备信息,操作日志等个人信息，如您同意，请点击同意开始接受我们的服务");
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#ffe73517"));
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#ffe73517"));
        // The offsets cover the 《》 marks as well. 《 is at index 13 and 》 at 18, so 13..19 is
        // 《用户协议》, and 《隐私条款》 is 20..26.
        sb.setSpan(fcs, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//高亮文字
        sb.setSpan(fcs1, 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //协议名称可点击，位置须与文本中的书名号内容对应
        sb.setSpan(new ClickableColorSpan(this, 0) {
                       @Override
                       public void onClick(View widget) {
                           Log.d("tag", "--------------SSSS--------");
                           Intent mainIntent = new Intent(getApplicationContext(), MainActivity_xieyi11.class);
                           startActivity(mainIntent);
                       }
                   },
                13, 19,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableColorSpan(this, 0) {
                       @Override
                       public void onClick(View widget) {
                           Intent mainIntent = new Intent(getApplicationContext(), MainActivity_xieyi.class);
                           startActivity(mainIntent);
                       }
                   },
                20, 26,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        peepDialog = new PeepDialog(this);
        peepDialog.setContent(sb);
        peepDialog.setBtnName("取消", "确定");
        peepDialog.setOnBtnClickedListener(new PeepDialog.OnBtnClickedListener() {
            @Override
            public void onLeftBtnClicked() {
                // Cancel only dismisses; isFirstRun stays true, so the dialog returns on the next
                // launch.
                peepDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {

                //记录用户已经同意本用户协议与隐私政策
                isFristRun(1);
            }
        });
        peepDialog.show();
    }

    //参数为1时记录已同意协议，返回是否仍为首次运行
    public static boolean isFristRun(int a) {

        SharedPreferences sp = BaseApplication.application.getSharedPreferences("share", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // commit() writes synchronously, so the read below already sees the new value:
        // isFristRun(1) returns false, while isFristRun(0) on a fresh install returns the default
        // true and changes nothing.
        if (a == 1) {
            edit.putBoolean("isFirstRun", false);
            edit.commit();
        }


        return sp.getBoolean("isFirstRun", true);

    }

    //参数为1时记录已登录，返回是否仍为首次登录
    public static boolean isFirstLogin(int a) {
        // Same shape as isFristRun with key isFirstLogin in the same preferences: any argument
        // other than 1 is a pure read, and an absent key reads as true.
        SharedPreferences sp = BaseApplication.application.getSharedPreferences("share", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (a == 1) {
            edit.putBoolean("isFirstLogin", false);
            edit.commit();
        }

        return sp.getBoolean("isFirstLogin", true);
    }


    private void enterApp() {
        // Passing 0 reads without writing; true means the user has not yet pressed 确定 in the
        // dialog.
        if (isFristRun(0)) {
            contactUsDialog();
        }
    }

    private void startLogin() {
        // startActivity alone leaves this activity on the back stack with its current fragment.
        startActivity(new Intent(MainActivity_zy1.this, MainActivity_login.class));
    }
}
