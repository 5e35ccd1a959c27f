/*
 * Splash screen that fetches ad settings on one background thread and, after a fixed five-second
 * wait on a second thread, opens the next screen and finishes itself. The two threads share the
 * static WebViewUtils.app, which is read here after the wait. They also share the static
 * JUMP_FLAG, which cancels the jump if it is true when a check runs. Each navigation is posted
 * back through a Handler created on the main thread, so startActivity and finish run on the UI
 * thread.
 */
package com.im.dianjing.yunfei;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.im.dianjing.yunfei.utils.WebViewUtils;
import com.peepsky.libs.view.WebViewActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared static flag. When it is true at either check in the waiting thread, no screen is
     * opened and the splash stays up.
     */
    public static boolean JUMP_FLAG = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //状态栏透明,内容延伸到状态栏
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            View decorView=this.getWindow().getDecorView();
            int option=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Both handlers are built here on the main thread, so both are bound to its looper. Only
        // handler is used below for the delayed jumps.
        final Handler handler = new Handler();
        final Handler handler1 = new Handler();
        //获取广告信息
        Thread getadv = new Thread(){
            @Override
            public void run() {
                // Runs on its own thread with handler1, so the fetch does not block onCreate.
                WebViewUtils.getJsonInfo(MainActivity.this, handler1, false);
            }
        };
        getadv.start();

        Thread mythread = new Thread(){
            // This handler is created while the thread object is built inside onCreate, so it also
            // uses the main looper. On first run it closes the splash without opening another
            // screen. When JUMP_FLAG is set it leaves the splash open. Otherwise it opens
            // MainActivity_zy before finishing.
            Handler hand = new Handler(){
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    //第一次启动
                    if (isFristRun()) {
                        // 第一次登陆跳转页面
                    } else if (JUMP_FLAG) {
                        return;
                    } else {
                        // 其他第一次跳转页面
                        Intent it = new Intent(MainActivity.this,MainActivity_zy.class);
                        startActivity(it);
                    }
                    // 关闭Flash页面
                    MainActivity.this.finish();
                }
            };
            public void run() {
                try {
                    // The fixed delay gives the ad fetch five seconds to fill WebViewUtils.app. If
                    // app is still null, or its show value is neither "1" nor "2", the default
                    // branch opens MainActivity_zy1.
                    sleep(5000);
                    if (JUMP_FLAG) {
                        return;
                    }
                    //开启定时
                    if(WebViewUtils.app!=null && TextUtils.equals(WebViewUtils.app.getShow(), "1")){
                        // Show value "1": after 200 ms, open WebViewActivity on the configured URL
                        // and finish the splash.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("loadUrl", WebViewUtils.app.getUrl());
                                Intent it = new Intent(MainActivity.this, WebViewActivity.class);
                                it.putExtras(bundle);
                                startActivity(it);
                                MainActivity.this.finish();
                            }
                        }, 200);
                    }else if(WebViewUtils.app!=null && TextUtils.equals(WebViewUtils.app.getShow(), "2")){
                        //跳转应用
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("loadUrl", "");
                                // Show value "2": the whole app record is passed as a Serializable
                                // under "jumpApp" with an empty URL, for WebViewActivity to act
                                // on.
                                bundle.putSerializable("jumpApp", WebViewUtils.app);
                                Intent it = new Intent(MainActivity.this, WebViewActivity.class);
                                it.putExtras(bundle);
                                startActivity(it);
                                MainActivity.this.finish();
                            }
                        }, 200);
                    }else {
                        // This second check runs only on the default path; the two branches above
                        // jump even if the flag is set after the first check.
                        if (JUMP_FLAG) {
                            return;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //自己布局,跳转主页
                                Intent it =new Intent(getApplicationContext(), MainActivity_zy1.class);
                                startActivity(it);
                                MainActivity.this.finish();
                            }
                        }, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 判断是否是第一次启动
             */
            private boolean isFristRun() {
                // Reads and consumes the first-run flag. The first call writes false and returns
                // true, and every later call returns false until the "share" preferences are
                // cleared. commit writes synchronously, so the flag is stored before the result is
                // used.
                SharedPreferences share = MainActivity.this.getSharedPreferences(
                        "share", MODE_PRIVATE);
                boolean isFirst = share.getBoolean("isFirstRun", true);
                SharedPreferences.Editor edit = share.edit();
                if (!isFirst) {
                    return false;
                } else {
                    edit.putBoolean("isFirstRun", false);
                    edit.commit();
                    return true;
                }
            }

            public boolean onKeyDown(int keyCode, KeyEvent event) {
                return true;
            }
        };
        mythread.start();


    }



}
