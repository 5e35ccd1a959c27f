/*
 * Tab page that only inflates the fragment_taba3 layout given to the Fragment constructor.
 */
package com.im.dianjing.yunfei.fragment;

import androidx.fragment.app.Fragment;

import com.im.dianjing.yunfei.R;

//比赛
public class fragment_taba3 extends Fragment {
    public fragment_taba3() {
        super(R.layout.fragment_taba3);
    }
}
