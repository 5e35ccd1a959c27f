/*
 * A replacement for the web page screen of the peepsky library, which can't be had: it loads the
 * "loadUrl" extra in a WebView, and opens the url of a "jumpApp" config outside the app.
 */
package com.peepsky.libs.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.im.dianjing.yunfei.R;
import com.im.dianjing.yunfei.bean.AppInfo;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webview);
        String loadUrl = getIntent().getStringExtra("loadUrl");
        // With no "loadUrl" extra the WebView stays blank.
        if (!TextUtils.isEmpty(loadUrl)) {
            // A plain WebViewClient keeps page navigation inside this WebView rather than handing
            // it to a browser.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(loadUrl);
        }
        AppInfo jumpApp = (AppInfo) getIntent().getSerializableExtra("jumpApp");
        // The url goes to whichever app handles ACTION_VIEW. This screen then finishes, so back
        // does not return to it.
        if (jumpApp != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpApp.getUrl())));
            finish();
        }
    }
}
