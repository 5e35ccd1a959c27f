/*
 * Shows one news item passed in through the launching intent: its title, the article text with
 * HTML tags stripped, and a rounded, center-cropped header image, all under a transparent status
 * bar. All the work happens once in onCreate through initData, which must run after setContentView
 * so that the findViewById lookups resolve.
 */
package com.im.dianjing.yunfei;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.im.dianjing.yunfei.bean.HomeNewsInfo;
import com.im.dianjing.yunfei.utils.GlideRoundTransform;

public class HomeNewsDtailActivity extends FragmentActivity {
    private HomeNewsInfo curHomeNewsInfo;
    private ImageView curImgView;
    private TextView curTitleView;
    private TextView curTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homenewsdetail);
        //状态栏透明,内容延伸到状态栏
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            View decorView=this.getWindow().getDecorView();
            // On API 21 and up, lay the content out behind the status bar and keep insets stable,
            // so the layout fills the screen under the transparent bar.
            int option=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = this.getIntent();
        // The intent must carry a HomeNewsInfo under this key, or the title lookup below throws.
        curHomeNewsInfo = (HomeNewsInfo) intent.getSerializableExtra("curHomeNewsInfo");

        Log.d("tag","------SSS------"+ JSONObject.toJSONString(curHomeNewsInfo));
        curImgView = findViewById(R.id.img);
        curTitleView = findViewById(R.id.title);
        curTextView = findViewById(R.id.content);
        curTitleView.setText(curHomeNewsInfo.getTitle());
        // Each closing paragraph tag first gets a newline so that paragraph breaks survive when
        // every tag is removed. For example, "<p>A</p><p>B</p>" becomes "A\nB\n". The three phrase
        // removals run from the longest phrase to the shortest, because removing the shortest
        // first would leave the longer phrases' leading characters behind.
        String str = curHomeNewsInfo.getContent();
        //去除HTML标签
        str = str.replaceAll("</p>","</p>\n").replaceAll("</?[^<]+>", "").replaceAll("目前的阵容如下","").replaceAll("的阵容如下","").replaceAll("阵容如下","");
        curTextView.setText(str);

        findViewById(R.id.topbar_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeNewsDtailActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.topbar_leftbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeNewsDtailActivity.this.onBackPressed();
            }
        });
        curImgView.setVisibility(View.VISIBLE);
        try {
            // Only the first image URL is shown. A null or empty list throws here, and the catch
            // leaves the image view visible but blank.
            Glide.with(this).load(curHomeNewsInfo.getPurl().get(0)).centerCrop()
                    .transform(new GlideRoundTransform(5)).into(curImgView);
        } catch (Throwable t) {

        }
    }
}
