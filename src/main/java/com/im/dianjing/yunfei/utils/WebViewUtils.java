/*
 * Fetches the config by posting an empty JSON object to the config address. The parsed AppInfo is
 * stored in the static app field from OkHttp's callback thread. On a network failure app keeps its
 * previous value, so callers read it afterwards and must handle null.
 */
package com.im.dianjing.yunfei.utils;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.im.dianjing.yunfei.bean.AppInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WebViewUtils {
    //最近一次取得的广告/配置信息，未取得时为null
    public static AppInfo app;
    static String uriconfig = "https://api.backend.example/api.php?action=config";

    //获取广告信息，在子线程调用
    public static void getJsonInfo(Activity activity, Handler handler, boolean show) {
        OkhttpUntils.OkHttpPost(uriconfig, "{}", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                // A leading byte-order mark is cut before parsing, as in the news list.
                if (data.startsWith("\uFEFF")) {
                    data = data.substring(1);
                }
                // Each successful response replaces app with a new object rather than updating the
                // old one.
                app = JSON.parseObject(data, AppInfo.class);
            }
        });
    }
}
