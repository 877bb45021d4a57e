/*
 * Sets up the settings tab once its view exists. It sets the title and makes four rows open
 * screens; two rows open the same rule page with different mode constants.
 */
package com.privivik.board.sthree.fragment;

import android.content.Intent;
import android.view.View;

import com.privivik.board.sthree.R;
import com.privivik.board.sthree.activity.AboutActivity;
import com.privivik.board.sthree.activity.FeedbackActivity;
import com.privivik.board.sthree.activity.PrivacyActivity;
import com.privivik.board.sthree.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The 我的 page: privacy policy, user agreement, about and feedback.
 */
public class SettingFragment extends BaseFragment {

    @Override
    protected void initKotlinWidget() {
        // getView is non-null only after the view has been created, so initKotlinWidget must be
        // called after that.
        View view = getView();
        ((QMUITopBarLayout) view.findViewById(R.id.topbar)).setTitle("我的");
        // The two rule rows differ only in the second argument to showRule.
        view.findViewById(R.id.tvPolicy).setOnClickListener(v -> PrivacyActivity.showRule(mContext, PrivacyActivity.ShowPolicy));
        view.findViewById(R.id.tvAgreement).setOnClickListener(v -> PrivacyActivity.showRule(mContext, PrivacyActivity.ShowUserAgreement));
        view.findViewById(R.id.tvAbout).setOnClickListener(v -> startActivity(new Intent(mContext, AboutActivity.class)));
        view.findViewById(R.id.tvFeedback).setOnClickListener(v -> startActivity(new Intent(mContext, FeedbackActivity.class)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }
}
