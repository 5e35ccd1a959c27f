/*
 * Test helpers that drive a Robolectric activity. `type` and `click` act on views by id, and
 * `click` then idles the main looper so posted work runs. `await` repeatedly idles the main looper
 * in 10 ms steps until a condition yields a ready value, or fails after ten seconds. `toast` and
 * `opens` build on `await`, and `texts` gathers text views recursively.
 */
package com.im.dianjing.yunfei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowToast;

/** Runs the main looper while the app's worker threads and the stand-in backend answer. */
public class Ui {
    public static <T> T await(Supplier<T> result) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = result.get();
            // Null and `Boolean.FALSE` both count as not ready, so a boolean supplier such as the
            // one in `toast` waits for true, and an object supplier waits until the object is
            // present.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                // A real-time sleep gives work off the main looper time to finish before the next
                // poll.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running what the click posted lets the caller check its effects right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until this toast shows. */
    public static void toast(final String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one, checks which, and gives its intent. */
    public static Intent opens(final Activity activity, Class<?> expected) {
        Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The texts of every TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Recursing child by child yields a depth-first order, with each view's text
                // before its descendants'.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
