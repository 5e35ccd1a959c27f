/*
 * Password-reset screen: the user enters a phone number or email, requests a verification code,
 * and then submits the code with a new password. Both requests post JSON through OkhttpUntils.
 * Their callbacks only pack the outcome into a Message for the shared handler field, which shows
 * toasts and updates views on the main thread. Message codes 2 and 3 belong to the code request,
 * and codes 1 and 0 belong to the reset submission.
 */
package com.im.dianjing.yunfei;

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
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_Wjma extends AppCompatActivity{

    private EditText et_phonenummm;
    private TextView tv_fhmm;
    private EditText et_passwordmm;
    private Button btn_xg;
    /**
     * 正则表达式:验证邮箱
     */
    public static final String REGEX_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
    /**
     * 正则表达式:验证手机号
     */
    public static final String REGEX_MOBILE = "[1][3-9]\\d{9}";
    private EditText et_code1;
    private TextView et_yzm11;
    /**
     * Endpoint for the verification-code request; urizh1 receives the reset submission.
     */
    String urizh="https://api.backend.example/api.php?action=findPass";
    String urizh1 = "https://api.backend.example/api.php?action=sign";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__wjma);
        Window.touming(MainActivity_Wjma.this);
        et_phonenummm = findViewById(R.id.et_phonenummm);
        et_passwordmm = findViewById(R.id.et_passwordmm);
        btn_xg = findViewById(R.id.btn_xg);
        et_code1 = findViewById(R.id.et_code1);
        et_yzm11 = findViewById(R.id.et_yzm11);
        //获取验证码
        et_yzm11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = et_phonenummm.getText().toString();
                // Keeps a reference to this listener so that a failed request can reinstall it
                // through message 3.
                final View.OnClickListener send = this;//发送失败时恢复

                // Any input that fails both patterns, including empty text, is rejected before a
                // request is sent.
                if (isEmail(phone) || isMobile(phone)){
                    et_yzm11.setText("已发送");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("phone", phone);
                        json.put("flag","爱游戏");
                        Log.i("sss1",json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On failure, the saved listener goes to the handler as message 3. On a
                    // response, the raw body text goes as message 2.
                    OkhttpUntils.OkHttpPost(urizh, json.toString(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = send;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The whole body is read on the callback thread, and only the
                            // resulting String is passed to the handler.
                            final String responseData = response.body().string();

                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = responseData;
                            handler.sendMessage(msg);
                        }
                    });
                    // This listener is swapped in right after the request is issued, so repeated
                    // taps only show a toast. The handler processes messages only after this click
                    // returns, so a failure's message 3 always arrives after this swap and
                    // restores the original listener. A successful send leaves this blocking
                    // listener in place.
                    et_yzm11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getApplicationContext(),"已发送，请勿重新点击发送",Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    Toast.makeText(getApplicationContext(),"手机号或者邮箱账号格式不正确，不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //修改密码
        btn_xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = et_phonenummm.getText().toString();
                final String password = et_passwordmm.getText().toString();
                final String code = et_code1.getText().toString();

                // The code field is sent as typed, even when empty. Only the account format and a
                // non-empty password are checked here.
                if ((isEmail(phone) || isMobile(phone)) && !password.equals("")) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("phone", phone);
                        json.put("code",code);
                        json.put("pass", password);
                        json.put("flag","爱游戏");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A network failure becomes message 0, and a response becomes message 1
                    // carrying the raw body.
                    OkhttpUntils.OkHttpPost(urizh1, json.toString(), new Callback() {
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

                } else {
                    Toast.makeText(getApplicationContext(), "手机号或者邮箱账号格式不正确，不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public static boolean isEmail(String email){
        return Pattern.matches(REGEX_EMAIL, email);
    }

    /**
     * Pattern.matches anchors both ends, so REGEX_MOBILE needs exactly 11 digits: a 1, then a
     * digit from 3 to 9, then nine more. For example, "13800000000" passes, while "12800000000"
     * and "1380000000" fail.
     */
    public static boolean isMobile(String mobile){
        return Pattern.matches(REGEX_MOBILE, mobile);
    }
    /**
     * Created at field initialization on the main thread, so it runs on the main looper. Returning
     * false lets the Handler fall through to its own handleMessage, which does nothing by default.
     */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(MainActivity_Wjma.this,"网络错误",Toast.LENGTH_LONG).show();
                    break;
                case 3://验证码请求失败，可重新发送
                    et_yzm11.setOnClickListener((View.OnClickListener) msg.obj);
                    et_yzm11.setText("发送验证码");
                    Toast.makeText(MainActivity_Wjma.this,"网络错误",Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    String responseData = (String) msg.obj;
                    // A leading byte order mark is removed so that the text starts with the JSON
                    // object. The parse then needs a "msg" key; bad JSON or a missing key lands in
                    // the catch and shows a network error toast.
                    if(responseData != null && responseData.startsWith("\uFEFF")){
                        responseData = responseData.substring(1);
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseData);
                        String code = jsonObject.getString("msg");
                        // Only an exact "success" finishes the screen. Any other msg value keeps
                        // the form open for another try.
                        if(code.equals("success")){
                            Toast.makeText(getApplicationContext(),"修改成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(MainActivity_Wjma.this,"修改失败，检查手机号是否正确",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity_Wjma.this,"网络错误",Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    String responseData1 = (String) msg.obj;
                    // Same cleanup and parse as message 1. Success here only shows a toast,
                    // because the reset still needs the code and the new password.
                    if(responseData1 != null && responseData1.startsWith("\uFEFF")){
                        responseData1 = responseData1.substring(1);
                    }
                    JSONObject jsonObject1 = null;
                    try {
                        jsonObject1 = new JSONObject(responseData1);
                        String code1 = jsonObject1.getString("msg");
                        if(code1.equals("success")){
                            Toast.makeText(getApplicationContext(),"短信发送成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(MainActivity_Wjma.this,"短信发送失败，检查手机号是否正确",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity_Wjma.this,"网络错误",Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            return false;
        }
    });
}
