package com.privivik.board.sthree.fragment;

import com.privivik.board.sthree.R;
import com.privivik.board.sthree.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }
}
