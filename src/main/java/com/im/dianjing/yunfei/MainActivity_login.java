/*
 * Login screen that posts the entered account and password as JSON. When the server answers with
 * msg "success", it records the logged-in state in the "has" preferences and opens
 * MainActivity_zy1. The network callback only forwards the raw body, or a failure, to the handler
 * field, which parses the result and acts on the main thread. Two text links open the
 * password-reset and registration screens.
 */
package com.im.dianjing.yunfei;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.im.dianjing.yunfei.utils.OkhttpUntils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_login extends AppCompatActivity{
    private EditText et_phonenum;
    private TextView tv_zc;
    private EditText et_password;
    private Button button;
    private TextView tv_mm;
    String phone,password;
    String urilogin = "https://api.backend.example/api.php?action=login";
    /**
     * Compared against the typed input on each tap. A null value never matches, because
     * String.equals(null) returns false.
     */
    String savedPhone;
    String savedPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);
        Window.touming(MainActivity_login.this);

        button = findViewById(R.id.button);
        tv_zc = findViewById(R.id.tv_zc);
        tv_mm = findViewById(R.id.tv_mm);
        et_phonenum = findViewById(R.id.et_phonenum);
        et_password = findViewById(R.id.et_password);

        //找回密码
        tv_mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MainActivity_login.this,MainActivity_Wjma.class);
                startActivity(it);
            }
        });
        //注册
        tv_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MainActivity_login.this,MainActivity_zc.class);
                startActivity(it);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("test",MODE_PRIVATE);
                phone = et_phonenum.getText().toString();
                password = et_password.getText().toString();

                // A local match opens MainActivity_zy1 at once but does not skip the checks below,
                // so non-empty input is still sent to the server as well.
                if (phone.equals(savedPhone) && password.equals(savedPassword)){
                    Intent it = new Intent(MainActivity_login.this, MainActivity_zy1.class);
                    startActivity(it);
                }
                // An empty account or password gets a toast and no request is sent. The account
                // format is not checked on this screen.
                if (phone.equals("") || password.equals("")){
                    Toast.makeText(getApplicationContext(),"账号或者密码不能为空",Toast.LENGTH_SHORT).show();
                }else{
                    JSONObject json = new JSONObject();
                    try {
                        json.put("phone",phone);
                        json.put("pass", password);
                        json.put("flag","爱游戏");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A failure becomes message 0. Any response body, whatever its status code,
                    // goes to the handler as message 1.
                    OkhttpUntils.OkHttpPost(urilogin, json.toString(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String responseData = response.body().string();
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = responseData;
                            handler.sendMessage(msg);
                        }
                    });
                }
            }
        });

    }
    /**
     * Built at field initialization on the main thread, so the toasts and navigation below run
     * there. The callback returns false, so the default Handler.handleMessage runs after it.
     */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                        Toast.makeText(MainActivity_login.this,"网络错误",Toast.LENGTH_LONG).show();
                    break;
                case 1:
                        String responseData = (String) msg.obj;
                        // Strips a leading byte order mark so that the parse sees the JSON object
                        // first. Bad JSON or a missing msg key is caught and shown as a network
                        // error.
                        if(responseData != null && responseData.startsWith("\uFEFF")){
                    responseData = responseData.substring(1);
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(responseData);
                    String code = jsonObject.getString("msg");
                    Log.d("sssss", code);
                    if (code.equals("success")){
                        //服务器确认后才保存登录状态
                        SharedPreferences has = getSharedPreferences("has", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = has.edit();
                        edit.putBoolean("OK",true);
                        edit.commit();
                        MainActivity_zy1.isFirstLogin(1);
                        Intent it = new Intent(MainActivity_login.this,MainActivity_zy1.class);
                        // This screen is not finished, so it stays on the back stack beneath
                        // MainActivity_zy1.
                        startActivity(it);
                    }else{
                        Toast.makeText(MainActivity_login.this,"姓名或密码错误",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity_login.this,"网络错误",Toast.LENGTH_LONG).show();
                }
                break;
            }
            return false;
        }
    });
    //判断用户登陆状态
    private boolean isLogin(){
        // Reads the flag written on a successful login, returning false when it has never been
        // written.
        SharedPreferences sp = getSharedPreferences("has", Context.MODE_PRIVATE);
        return sp.getBoolean("OK",false);
    }
}
