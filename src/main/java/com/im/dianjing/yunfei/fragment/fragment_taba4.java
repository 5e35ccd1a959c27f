/*
 * Tab page that only inflates the fragment_taba4 layout given to the Fragment constructor.
 */
package com.im.dianjing.yunfei.fragment;

import androidx.fragment.app.Fragment;

import com.im.dianjing.yunfei.R;

//数据
public class fragment_taba4 extends Fragment {
    public fragment_taba4() {
        super(R.layout.fragment_taba4);
    }
}
