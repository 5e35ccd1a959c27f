/*
 * Lets the start test run without an IDE runner. main runs it through JUnitCore, prints each
 * failure's trace and exits with 0 on success or 1 otherwise. The test takes the splash's next
 * started activity, builds it from that same Intent, then waits one more second before printing
 * the screen.
 */
package com.im.dianjing.yunfei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The start: runs the app under Robolectric against the stand-in backend, from the launcher's
 * MainActivity through its splash, and prints the screen that comes up and any dialog over it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        new Backend();
        final Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("splash: " + Ui.texts(splash.getWindow().getDecorView()));
        Intent next = Ui.await(() -> shadowOf(splash).getNextStartedActivity());
        // Class.forName turns the Intent's component name back into a class; asSubclass throws
        // ClassCastException if it is not an Activity.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // loaded is an absolute time one second ahead; waiting until it passes gives the new
        // screen's asynchronous loading time to finish.
        final long loaded = System.currentTimeMillis() + 1000;
        Ui.await(() -> System.currentTimeMillis() > loaded);
        System.out.println("shown: " + shown.getClass().getName() + " " + Ui.texts(shown.getWindow().getDecorView()));
        // getLatestDialog is null when no dialog was created, and isShowing skips one that was
        // already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + Ui.texts(dialog.getWindow().getDecorView()));
        }
    }
}
