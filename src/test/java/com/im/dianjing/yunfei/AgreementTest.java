/*
 * Robolectric tests of the consent flow. They cover the first-run dialog of MainActivity_zy1 with
 * its two red links and two buttons, and the dialog MainActivity_zy shows on every start. They
 * also check the texts of the agreement and privacy screens and the consent controls of
 * MainActivity_ys1. press clicks a dialog button and then runs the main looper, so posted work
 * finishes before the asserts.
 */
package com.im.dianjing.yunfei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Test
    public void firstRunDialogLinksAndAgree() {
        MainActivity_zy1 zy1 = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        assertTrue(zy1.peepDialog.isShowing());
        TextView content = zy1.peepDialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        int red = Color.parseColor("#ffe73517");
        Class<?>[] opens = {MainActivity_xieyi11.class, MainActivity_xieyi.class};
        // The two link ranges start at characters 13 and 20 of the dialog text and are 6
        // characters long; each range must hold exactly one red ForegroundColorSpan.
        int[] starts = {13, 20};
        for (int i = 0; i < 2; i++) {
            ForegroundColorSpan[] colors = text.getSpans(starts[i], starts[i] + 6, ForegroundColorSpan.class);
            assertEquals(1, colors.length);
            assertEquals(red, colors[0].getForegroundColor());
            ClickableSpan link = text.getSpans(starts[i], starts[i] + 6, ClickableSpan.class)[0];
            TextPaint paint = new TextPaint();
            // Applying the clickable span after the color span must leave the paint red, so the
            // link's updateDrawState may not override the color.
            colors[0].updateDrawState(paint);
            link.updateDrawState(paint);
            assertEquals(red, paint.getColor());
            // The first link must open the agreement screen and the second the privacy screen.
            link.onClick(content);
            Ui.opens(zy1, opens[i]);
        }
        // Agreeing closes the dialog and makes isFristRun(0) false. A new MainActivity_zy1 then
        // creates no dialog at all.
        press(zy1.peepDialog, R.id.btn_right);
        assertFalse(zy1.peepDialog.isShowing());
        assertFalse(MainActivity_zy1.isFristRun(0));
        assertNull(Robolectric.buildActivity(MainActivity_zy1.class).setup().get().peepDialog);
    }

    @Test
    public void cancelShowsItAgain() {
        MainActivity_zy1 zy1 = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        // Refusing closes the dialog but records nothing, so the next start shows it again.
        press(zy1.peepDialog, R.id.btn_left);
        assertFalse(zy1.peepDialog.isShowing());
        assertTrue(Robolectric.buildActivity(MainActivity_zy1.class).setup().get().peepDialog.isShowing());
    }

    @Test
    public void radioHomeDialogOnEveryStart() {
        MainActivity_zy zy = Robolectric.buildActivity(MainActivity_zy.class).setup().get();
        // On MainActivity_zy, refusing keeps the dialog up and shows a message. Agreeing closes
        // it, yet a new instance shows it again.
        press(zy.peepDialog, R.id.btn_left);
        Ui.toast("您需要同意相关协议，才能继续使用！");
        assertTrue(zy.peepDialog.isShowing());
        press(zy.peepDialog, R.id.btn_right);
        assertFalse(zy.peepDialog.isShowing());
        assertTrue(Robolectric.buildActivity(MainActivity_zy.class).setup().get().peepDialog.isShowing());
    }

    @Test
    public void agreementAndPrivacyTexts() {
        // The agreement screen must keep its own title and body, while the privacy screen built on
        // it shows the replaced ones.
        Activity xieyi11 = Robolectric.buildActivity(MainActivity_xieyi11.class).setup().get();
        List<String> texts = Ui.texts(xieyi11.getWindow().getDecorView());
        assertEquals("爱游戏平台用户协议", texts.get(0));
        assertTrue(texts.get(1).startsWith("1.使用规则"));
        Activity xieyi = Robolectric.buildActivity(MainActivity_xieyi.class).setup().get();
        texts = Ui.texts(xieyi.getWindow().getDecorView());
        assertEquals("隐私政策", texts.get(0));
        assertTrue(texts.get(1).contains("设备信息"));
    }

    @Test
    public void privacyConsent() {
        Activity ys1 = Robolectric.buildActivity(MainActivity_ys1.class).setup().get();
        Ui.click(ys1, R.id.tv_ys1);
        Ui.opens(ys1, MainActivity_xieyi11.class);
        Ui.click(ys1, R.id.tv_ys2);
        Ui.opens(ys1, MainActivity_xieyi.class);
        Ui.click(ys1, R.id.img_ty);
        Ui.opens(ys1, MainActivity_login.class);
        Ui.click(ys1, R.id.tv_bty);
        assertTrue(ys1.isFinishing());

        // With the login flag set by hand, a new MainActivity_ys1 goes straight to
        // MainActivity_zy1 and finishes.
        SharedPreferences.Editor has = ys1.getSharedPreferences("has", Activity.MODE_PRIVATE).edit();
        has.putBoolean("OK", true).commit();
        Activity again = Robolectric.buildActivity(MainActivity_ys1.class).setup().get();
        Ui.opens(again, MainActivity_zy1.class);
        assertTrue(again.isFinishing());
    }

    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Running the main looper until idle completes anything the click posted before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
