/*
 * Shows the home news list. When the view is created, it posts an empty JSON object to the news
 * address. The OkHttp callback passes the raw body as a Message to a Handler that runs on the
 * thread that created the fragment. The handler cuts a leading byte-order mark, parses the items
 * into newsList and shows their titles. A tap looks up the same index in newsList, so the adapter
 * rows and newsList must stay in the same order.
 */
package com.im.dianjing.yunfei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.im.dianjing.yunfei.HomeNewsDtailActivity;
import com.im.dianjing.yunfei.R;
import com.im.dianjing.yunfei.bean.HomeNewsInfo;
import com.im.dianjing.yunfei.utils.OkhttpUntils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//首页：新闻列表，点击打开新闻详情
public class fragment_taba1 extends Fragment {
    String urinews = "https://api.backend.example/api.php?action=news";
    private ListView list;
    private List<HomeNewsInfo> newsList = new ArrayList<>();

    public fragment_taba1() {
        super(R.layout.fragment_taba1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        list = view.findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HomeNewsDtailActivity.class);
                // The position is valid because the titles were built in the same order from this
                // list; no adapter is set before the response, so no row can be tapped earlier.
                intent.putExtra("curHomeNewsInfo", newsList.get(position));
                startActivity(intent);
            }
        });
        // onFailure is empty, so on a network error no adapter is set and the list stays blank.
        OkhttpUntils.OkHttpPost(urinews, "{}", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                msg.what = 1;
                // string() reads the whole body on OkHttp's thread. Only the text is handed on,
                // because views may be changed only on the UI thread.
                msg.obj = response.body().string();
                handler.sendMessage(msg);
            }
        });
    }

    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String data = (String) msg.obj;
            if (data.startsWith("\uFEFF")) {
                data = data.substring(1);
            }
            //页面已离开时不再显示
            if (!isAdded()) {
                return false;
            }
            // Past the isAdded check, getActivity() below is non-null. Replacing newsList here
            // keeps later taps pointing at the new items.
            newsList = JSON.parseArray(data, HomeNewsInfo.class);
            List<String> titles = new ArrayList<>();
            for (HomeNewsInfo info : newsList) {
                titles.add(info.getTitle());
            }
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
            return false;
        }
    });
}
