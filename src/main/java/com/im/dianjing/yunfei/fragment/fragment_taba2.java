/*
 * Tab page that only inflates the fragment_taba2 layout given to the Fragment constructor.
 */
package com.im.dianjing.yunfei.fragment;

import androidx.fragment.app.Fragment;

import com.im.dianjing.yunfei.R;

//赛事
public class fragment_taba2 extends Fragment {
    public fragment_taba2() {
        super(R.layout.fragment_taba2);
    }
}
