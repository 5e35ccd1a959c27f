/*
 * Shows the agreement screen: the two agreement links open MainActivity_xieyi11 and
 * MainActivity_xieyi, agreeing opens MainActivity_login, and declining closes the screen. Before
 * any of that is seen, onCreate checks a stored login flag and, when it is set, jumps straight to
 * MainActivity_zy1 and closes itself.
 */
package com.im.dianjing.yunfei;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity_ys1 extends AppCompatActivity {
    private TextView tv_bty, tv_ys1, tv_ys2;
    private Button img_ty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ys1);
        img_ty = this.findViewById(R.id.img_ty);
        tv_bty = this.findViewById(R.id.tv_bty);
        tv_ys1 = this.findViewById(R.id.tv_ys1);
        tv_ys2 = this.findViewById(R.id.tv_ys2);
        tv_ys1.setOnClickListener(new View.OnClickListener() {//用户协议
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_ys1.this, MainActivity_xieyi11.class);
                startActivity(intent);
            }
        });
        tv_ys2.setOnClickListener(new View.OnClickListener() {//隐私协议
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_ys1.this, MainActivity_xieyi.class);
                startActivity(intent);
            }
        });
        img_ty.setOnClickListener(new View.OnClickListener() {//取消该功能
            @Override
            public void onClick(View v) {

            }
        });
        img_ty.setOnClickListener(new View.OnClickListener(){//同意协议

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_ys1.this, MainActivity_login.class);
                startActivity(intent);
            }
        });
        tv_bty.setOnClickListener(new View.OnClickListener() {//不同意协议
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The check runs after every listener is wired and the window is made full screen, so a
        // logged-in start still builds this screen briefly; finish() then removes it so Back
        // doesn't return here.
        if(isLogin())
        {
            startActivity(new Intent(MainActivity_ys1.this, MainActivity_zy1.class));
            finish();
        }
    }
    private boolean isLogin() {
        // Reads key "OK" in the private "has" preferences; with no stored value the default false
        // keeps the user on this screen. This file only reads the flag, never writes it.
        SharedPreferences sp = getSharedPreferences("has", Context.MODE_PRIVATE);
        return sp.getBoolean("OK", false);//读取登录标记
    }
}
