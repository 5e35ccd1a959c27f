/*
 * Robolectric tests of the splash screen for the three show values of the config. Each run sets
 * stub.show and stub.url, constructs Backend and clears WebViewUtils.app. It then checks that the
 * splash waits at least 5 seconds, opens the expected screen and finishes.
 */
package com.im.dianjing.yunfei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.im.dianjing.yunfei.bean.AppInfo;
import com.im.dianjing.yunfei.utils.WebViewUtils;
import com.peepsky.libs.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String URL = "https://ad.backend.example/page.html";

    /** Runs the splash with this config and gives what it opens after its 5 s. */
    private static Intent splash(String show, Class<?> opens) throws Exception {
        System.setProperty("stub.show", show);
        System.setProperty("stub.url", URL);
        new Backend();
        // Clearing the stored config keeps a previous test's value from choosing the splash's
        // target.
        WebViewUtils.app = null;
        long start = System.currentTimeMillis();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = Ui.opens(main, opens);
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertTrue(main.isFinishing());
        return intent;
    }

    @Test
    public void showZeroOpensHome() throws Exception {
        // show "0" must lead to MainActivity_zy1.
        splash("0", MainActivity_zy1.class);
    }

    @Test
    public void showOneLoadsTheUrl() throws Exception {
        // show "1" must lead to WebViewActivity, whose WebView's last loaded url must equal URL.
        Intent intent = splash("1", WebViewActivity.class);
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(URL, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void showTwoJumpsToTheApp() throws Exception {
        // show "2" passes the whole AppInfo as jumpApp; WebViewActivity then starts ACTION_VIEW
        // with its url as the data.
        Intent intent = splash("2", WebViewActivity.class);
        assertEquals(URL, ((AppInfo) intent.getSerializableExtra("jumpApp")).getUrl());
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(URL), view.getData());
    }
}
