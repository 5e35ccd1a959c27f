/*
 * Sends JSON POST requests through one shared OkHttpClient, so every call reuses its connection
 * pool and dispatcher. When the system property api.host is set, the scheme, host and port of the
 * url are replaced by it before the call is queued.
 */
package com.im.dianjing.yunfei.utils;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpUntils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    //异步POST提交JSON，结果交给callback（在OkHttp的线程上）
    public static void OkHttpPost(String url, String json, Callback callback) {
        //设置了api.host时，请求发往该地址，路径与参数不变
        String host = System.getProperty("api.host");
        if (host != null && !host.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException when the url cannot be parsed.
            HttpUrl httpUrl = HttpUrl.get(url);
            url = host + httpUrl.encodedPath() + (httpUrl.encodedQuery() == null ? "" : "?" + httpUrl.encodedQuery());
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(callback);
    }
}
