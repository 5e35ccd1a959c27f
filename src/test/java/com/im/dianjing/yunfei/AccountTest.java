/*
 * Robolectric tests of the account screens: registration in MainActivity_zc, login in
 * MainActivity_login and MainActivity_login11, and password reset in MainActivity_Wjma. Helpers
 * register a number, fill in and submit a login screen, read the login flag, and repeat a
 * send-code tap while api.host points at an unreachable port. Each test checks the expected texts
 * for empty, malformed, duplicate and wrong input before the successful path.
 */
package com.im.dianjing.yunfei;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Backend backend;

    public AccountTest() throws Exception {
        // JUnit builds a new instance for every test method, so each test has its own Backend.
        backend = new Backend();
    }

    /** Registers through MainActivity_zc as a user does, with a wrong code first. */
    private void register(String phone, String pass) {
        Activity zc = Robolectric.buildActivity(MainActivity_zc.class).setup().get();
        Ui.type(zc, R.id.et_user, "小明");
        Ui.type(zc, R.id.et_phonenum1, phone);
        Ui.type(zc, R.id.et_password1, pass);
        Ui.click(zc, R.id.et_yzm1);
        Ui.toast("发送验证码成功");
        Ui.type(zc, R.id.et_code, "wrong");
        Ui.click(zc, R.id.btn_zc);
        Ui.toast("验证码错误注册失败");
        // backend.code(phone) gives the code that is accepted once the wrong one has been refused.
        Ui.type(zc, R.id.et_code, backend.code(phone));
        Ui.click(zc, R.id.btn_zc);
        Ui.toast("注册成功");
        // A successful registration finishes the screen; tv_fh1 must then lead to the login
        // screen.
        assertTrue(zc.isFinishing());
        Ui.click(zc, R.id.tv_fh1);
        Ui.opens(zc, MainActivity_login.class);
    }

    private static Activity login(Class<? extends Activity> screen, String phone, String pass) {
        Activity login = Robolectric.buildActivity(screen).setup().get();
        Ui.type(login, R.id.et_phonenum, phone);
        Ui.type(login, R.id.et_password, pass);
        Ui.click(login, R.id.button);
        return login;
    }

    private static boolean loggedIn() {
        // Mode 0 is MODE_PRIVATE; the flag reads false when it was never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("has", 0).getBoolean("OK", false);
    }

    /** Taps the send-code button while the backend can't be reached, then once it can. */
    private static void sendCodeOffline(Activity screen, int button, String sent) {
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:1");
        Ui.click(screen, button);
        Ui.toast("网络错误");
        System.setProperty("api.host", host);
        Ui.click(screen, button);
        Ui.toast(sent);
    }

    @Test
    public void registerThenLogin() {
        Activity zc = Robolectric.buildActivity(MainActivity_zc.class).setup().get();
        Ui.type(zc, R.id.et_phonenum1, "13800000001");
        Ui.click(zc, R.id.et_yzm1);
        // With only the phone filled in, the send-code tap fails the check; the user name must
        // also be set before it passes.
        Ui.toast("手机号或者邮箱账号格式不正确，不能为空");
        Ui.type(zc, R.id.et_user, "小明");
        sendCodeOffline(zc, R.id.et_yzm1, "发送验证码成功");
        register("13800000001", "pass1");

        // A second registration on the same number must be refused as soon as the code is
        // requested.
        Activity again = Robolectric.buildActivity(MainActivity_zc.class).setup().get();
        Ui.type(again, R.id.et_user, "小红");
        Ui.type(again, R.id.et_phonenum1, "13800000001");
        Ui.click(again, R.id.et_yzm1);
        Ui.toast("注册失败或者账号已使用");

        // Login is checked in order: an empty password, then a wrong password that leaves the
        // "has" flag unset, then the right one, which opens MainActivity_zy1.
        login(MainActivity_login.class, "13800000001", "");
        Ui.toast("账号或者密码不能为空");
        login(MainActivity_login.class, "13800000001", "pass2");
        Ui.toast("姓名或密码错误");
        assertFalse(loggedIn());
        Activity login = login(MainActivity_login.class, "13800000001", "pass1");
        Ui.opens(login, MainActivity_zy1.class);
        assertFalse(MainActivity_zy1.isFirstLogin(2));
        // tv_zc and tv_mm must lead to registration and to password reset.
        Ui.click(login, R.id.tv_zc);
        Ui.opens(login, MainActivity_zc.class);
        Ui.click(login, R.id.tv_mm);
        Ui.opens(login, MainActivity_Wjma.class);
    }

    @Test
    public void forgottenPassword() {
        register("13800000002", "old");
        Activity wjma = Robolectric.buildActivity(MainActivity_Wjma.class).setup().get();
        // A three-digit number fails the format check before any code is sent.
        Ui.type(wjma, R.id.et_phonenummm, "123");
        Ui.click(wjma, R.id.et_yzm11);
        Ui.toast("手机号或者邮箱账号格式不正确，不能为空");
        Ui.type(wjma, R.id.et_phonenummm, "13800000002");
        sendCodeOffline(wjma, R.id.et_yzm11, "短信发送成功");
        // The new password with a wrong code must be refused. The code from backend then changes
        // it, and the final login succeeds only with the new password.
        Ui.type(wjma, R.id.et_passwordmm, "new");
        Ui.type(wjma, R.id.et_code1, "wrong");
        Ui.click(wjma, R.id.btn_xg);
        Ui.toast("修改失败，检查手机号是否正确");
        Ui.type(wjma, R.id.et_code1, backend.code("13800000002"));
        Ui.click(wjma, R.id.btn_xg);
        Ui.toast("修改成功");
        assertTrue(wjma.isFinishing());

        Ui.opens(login(MainActivity_login.class, "13800000002", "new"), MainActivity_zy1.class);
    }

    @Test
    public void secondLogin() {
        register("13800000003", "pass3");
        // After a wrong password the same MainActivity_login11 is kept, so the right password is
        // typed into it again.
        Activity login11 = login(MainActivity_login11.class, "13800000003", "wrong");
        Ui.toast("姓名或密码错误");
        assertFalse(loggedIn());
        Ui.type(login11, R.id.et_password, "pass3");
        Ui.click(login11, R.id.button);
        Ui.opens(login11, MainActivity_zy1.class);

        // Once logged in, a new MainActivity_login11 skips its form: it starts MainActivity_zy1
        // and finishes at once.
        Activity again = Robolectric.buildActivity(MainActivity_login11.class).setup().get();
        Ui.opens(again, MainActivity_zy1.class);
        assertTrue(again.isFinishing());
    }
}
