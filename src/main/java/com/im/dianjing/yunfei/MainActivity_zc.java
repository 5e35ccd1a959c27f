/*
 * Registers an account in two server steps. Tapping the send-code text checks that the account is
 * an email or mobile number and that the user name isn't empty, posts a JSON request to uri, then
 * swaps in a warn-only listener. Tapping the register button posts user, account, password and
 * code to uriyz. Both OkHttp callbacks hand their results to one main-thread handler, which strips
 * a leading BOM, parses the JSON reply and shows the outcome, finishing the activity only after a
 * "success" registration.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.im.dianjing.yunfei.utils.OkhttpUntils;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_zc extends AppCompatActivity {
    private EditText et_code, et_phonenum1, et_password1, et_user;
    private TextView et_yzm1;
    private Button btn_zc;
    private TextView tv_fh1;
    String time;
    /**
     * Requires exactly 11 digits: a 1, then 3 to 9, then nine more, for example
     * "13812345678". Pattern.matches needs the whole string to match.
     */
    public static final String REGEX_MOBILE = "[1][3-9]\\d{9}";
    public static final String REGEX_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zc);
        Window.touming(this);
        et_phonenum1 = this.findViewById(R.id.et_phonenum1);
        et_password1 = this.findViewById(R.id.et_password1);
        et_user = this.findViewById(R.id.et_user);
        et_code = this.findViewById(R.id.et_code);
        et_yzm1 = this.findViewById(R.id.et_yzm1);
        btn_zc = this.findViewById(R.id.btn_zc);
        tv_fh1 = this.findViewById(R.id.tv_fh1);
        tv_fh1.setOnClickListener(new View.OnClickListener() {//跳转登录
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_zc.this, MainActivity_login.class);
                startActivity(intent);
            }
        });
        et_yzm1.setOnClickListener(new View.OnClickListener() {//点击发送验证码
            @Override
            public void onClick(View v) {
                String phone = et_phonenum1.getText().toString();
                String user = et_user.getText().toString();
                // Inside the anonymous class, this is the listener itself; keeping it lets the
                // failure path put this same listener back on et_yzm1.
                final View.OnClickListener send = this;//发送失败时恢复
                // The account field may hold a mobile number or an email. For example
                // "13812345678" with user "abc" passes, while "12812345678" fails the mobile
                // pattern (second digit 2) and isn't an email, so only the format toast appears
                // and nothing is sent.
                if ((isEmail(phone) || isMobile(phone)) && !user.equals("")) {
                    // The label changes before the request is made, so it reads 已发送 while the
                    // request is pending and even if it later fails; case 3 resets it.
                    et_yzm1.setText("已发送");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("phone", phone);
                        jsonObject.put("user", user);
                        jsonObject.put("flag", "爱游戏");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The callback runs on an OkHttp worker thread, so the result goes through the
                    // handler before any Toast is shown. A network failure is sent as what=3 with
                    // the first click listener, so the code can be asked for again.
                    OkhttpUntils.OkHttpPost(uri, jsonObject.toString(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = send;
                            handler.sendMessage(message);
                        }
                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // OkHttp calls onResponse for any HTTP reply, error statuses included,
                            // so the body text goes on as what=1 whatever the status, and parsing
                            // decides the toast.
                            String result = response.body().string();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result;
                            handler.sendMessage(message);
                        }
                    });
                    // After one send, this replaces the click listener. Later taps only warn, until
                    // a failed request puts the first listener back.
                    et_yzm1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            et_yzm1.setText("请勿重新点击");
                            Toast.makeText(getApplicationContext(), "已发送验证码，请勿重新发送", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "手机号或者邮箱账号格式不正确，不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_zc.setOnClickListener(new View.OnClickListener() {//注册结果
            @Override
            public void onClick(View v) {
                String user = et_user.getText().toString();
                String phone = et_phonenum1.getText().toString();
                String code = et_code.getText().toString();
                String pass = et_password1.getText().toString();
                // The user name is stored in the private "data" preferences on every tap, before
                // the format check, so even a rejected attempt overwrites the saved value.
                SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("et_user", user);
                edit.commit();
                // Only the account format and a non-empty password are checked here; an empty user
                // name or code is still sent and left for the server to reject.
                if ((isEmail(phone) || isMobile(phone)) && !pass.equals("")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user", user);
                        jsonObject.put("phone", phone);
                        jsonObject.put("pass", pass);
                        jsonObject.put("code", code);
                        jsonObject.put("flag", "爱游戏");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkhttpUntils.OkHttpPost (uriyz, jsonObject.toString(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // The register button's listener is never replaced, so a network
                            // failure here needs no restore step; what=0 only shows 网络错误.
                            handler.sendEmptyMessage(0);
                        }
                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            String result = response.body().string();
                            Log.i("sss", result);
                            Message message = new Message();
                            message.what = 2;
                            message.obj = result;
                            handler.sendMessage(message);
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "手机号或者邮箱账号格式不正确，不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Field initializers run when the activity is constructed, before onCreate, so both addresses
     * are set by the time any click can post to them.
     */
    String uri = "https://api.regsite.example/api.php?action=register";
    String uriyz = "https://api.regsite.example/api.php?action=regSign";
    /**
     * The handler is created on the main thread with this activity's looper. Case 1 handles the
     * code-send reply and case 2 the registration reply; cases 3 and 0 their network failures.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            JSONObject jsonObject;
            switch (msg.what) {
                case 0:
                    Toast.makeText(MainActivity_zc.this, "网络错误", Toast.LENGTH_LONG).show();
                    break;
                case 3://验证码请求失败，可重新发送
                    // Only what=3 messages carry the saved send listener in obj; putting it back
                    // undoes the warn-only listener so the code can be requested again.
                    et_yzm1.setOnClickListener((View.OnClickListener) msg.obj);
                    et_yzm1.setText("发送验证码");
                    Toast.makeText(MainActivity_zc.this, "网络错误", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    String data = (String) msg.obj;
                    if (data != null && data.startsWith("\uFEFF")) {// 去掉BOM头，防止解析失败
                        data = data.substring(1);
                    }
                    try {
                        jsonObject = new JSONObject(data);
                        // Success is decided by exact text in "data". Any other text shows no success
                        // toast; a reply that isn't JSON or lacks the key shows 网络错误.
                        String status = jsonObject.getString("data");
                        Log.d("sssss", status);
                        if (status.equals("注册短信发送成功")) {
                            Toast.makeText(getApplicationContext(), "发送验证码成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other text in data lands here. The send-code text keeps its
                            // warn-only listener after any server reply, since only case 3
                            // restores the first one.
                            Toast.makeText(MainActivity_zc.this, "注册失败或者账号已使用", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity_zc.this, "网络错误", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    String datayz = (String) msg.obj;
                    if (datayz != null && datayz.startsWith("\uFEFF")) {// 去掉BOM头，防止解析失败
                        datayz = datayz.substring(1);
                    }
                    try {
                        jsonObject = new JSONObject(datayz);
                        // Registration reads the "msg" key, not "data" as case 1 does; only the
                        // exact text "success" counts, and finish() then closes the form.
                        String status = jsonObject.getString("msg");
                        if (status.equals("success")) {
                            Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(MainActivity_zc.this, "验证码错误注册失败", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity_zc.this, "网络错误", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            // Returning false tells Handler the message wasn't consumed, so it also calls its own
            // handleMessage, which for a plain Handler does nothing.
            return false;
        }
    });

    public static boolean isEmail(String email) {//判断邮箱
        // Pattern.matches compiles REGEX_EMAIL on each call and must match the whole string; a
        // null argument throws rather than returning false.
        return Pattern.matches(REGEX_EMAIL, email);
    }

    public static boolean isMobile(String phone) {//判断手机
        // Same whole-string rule with REGEX_MOBILE, so "+8613812345678" or a number with spaces is
        // rejected.
        return Pattern.matches(REGEX_MOBILE, phone);
    }
}
