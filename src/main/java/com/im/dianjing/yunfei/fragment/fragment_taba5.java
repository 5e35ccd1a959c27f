/*
 * Tab page that puts the et_user string from the private "data" preferences into tv_user once its
 * view exists. When nothing was saved, it shows an empty text.
 */
package com.im.dianjing.yunfei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.im.dianjing.yunfei.R;

//我的：显示注册时保存的用户名
public class fragment_taba5 extends Fragment {
    public fragment_taba5() {
        super(R.layout.fragment_taba5);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tv_user = view.findViewById(R.id.tv_user);
        // getActivity() is non-null here because onViewCreated runs while the fragment is
        // attached.
        tv_user.setText(getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).getString("et_user", ""));
    }
}
