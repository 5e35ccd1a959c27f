/*
 * Shows the login screen and either skips straight to MainActivity_zy1 when a stored login flag is
 * set, or sends the entered phone and password to a login endpoint. The button listener validates
 * input, posts a JSON body through OkhttpUntils, and its callback forwards the outcome to the
 * handler field as message 0 (failure) or 1 (response text). The handler parses the reply, stores
 * the "OK" flag in the "has" preferences on success and opens the main page, or shows an error
 * toast.
 */
package com.im.dianjing.yunfei;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class MainActivity_login11 extends AppCompatActivity {
    private TextView tv_zc;
    private TextView tv_mm;
    String savedPhone; String phone;
    String savedPassword; String password;
    String urilogin="https://api.login.example/api.php?action=login";

    private Button button;
    private EditText et_phonenum;//手机号
    private EditText et_password;//密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);
        Window.touming(this);
        button = findViewById(R.id.button);
        tv_zc = findViewById(R.id.tv_zc);
        tv_mm = findViewById(R.id.tv_mm);
        et_phonenum = findViewById(R.id.et_phonenum);
        et_password = findViewById(R.id.et_password);
        // A true flag from an earlier successful login bypasses the form; finish() keeps this
        // screen off the back stack, though the listeners below are still attached before the
        // activity closes.
        if (isLogin()){
            Intent intent = new Intent(this, MainActivity_zy1.class);
            startActivity(intent);
            finish();
        }
        tv_mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_login11.this,MainActivity_Wjma.class);
                startActivity(intent);
            }
        });
        tv_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 MainActivity_zc
                Intent intent = new Intent(MainActivity_login11.this,MainActivity_zc.class);
                startActivity(intent);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("test",MODE_PRIVATE);
                phone=et_phonenum.getText().toString();
                password=et_password.getText().toString();
                //与已保存的账号密码一致时直接进入主页
                if (phone.equals(savedPhone) && password.equals(savedPassword)){
                    Intent intent = new Intent(MainActivity_login11.this, MainActivity_zy1.class);
                    startActivity(intent);
                }



                //判断账号和密码都不能空
                if (phone.equals("") || password.equals("")) {
                    Toast.makeText(getApplicationContext(), "账号或者密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The server expects the keys "phone" and "pass", and "flag" is always sent as
                    // an empty string.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("phone", phone);
                        json.put("pass", password);
                        json.put("flag", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The response callback may run off the main thread, so it touches no views
                    // and only passes a message to the handler: what=0 on I/O failure, what=1 with
                    // the raw body as obj.
                    OkhttpUntils.OkHttpPost(urilogin, json.toString(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.sendEmptyMessage(0);
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read into a String here so that only plain text reaches
                            // the handler.
                            String data=response.body().string();
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = data;
                            handler.sendMessage(msg);
                        }
                    });
                }
            }
        });
    }

    private boolean isLogin(){
        SharedPreferences sp = getSharedPreferences("has",MODE_PRIVATE);
        return sp.getBoolean("OK",false);//获取true或false的有无
    }

    /**
     * The Handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there and can show toasts and start activities.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String json;
            switch (msg.what) {
                case 0:
                    Toast.makeText(MainActivity_login11.this, "网络错误", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    json = (String) msg.obj;
                    if (json != null && json.startsWith("\uFEFF")) {
                        json = json.substring(1);
                    }
                    try {
                        JSONObject jsonObject=new JSONObject(json);
                        // getString throws JSONException when "msg" is absent, which falls into
                        // the catch below and shows the same network error toast as a failed
                        // request.
                        String msg2=jsonObject.getString("msg");
                        if (msg2.equals("success")) {
                            //服务器确认后才保存登录状态
                            SharedPreferences spk=getSharedPreferences("has",MODE_PRIVATE);
                            SharedPreferences.Editor editor = spk.edit(); //获取Editor

                            //得到Editor后，写入需要保存的数据
                            editor.putBoolean("OK",true);
                            // commit() writes synchronously, so isLogin() sees the flag on the
                            // next launch even if the app exits right after this.
                            editor.commit();
                            Intent intent = new Intent(MainActivity_login11.this, MainActivity_zy1.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity_login11.this, "姓名或密码错误", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity_login11.this, "网络错误", Toast.LENGTH_LONG).show();
                    }
                    break;

            }

            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });

}
