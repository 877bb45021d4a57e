/*
 * Fills an about screen from the layout that getContentViewId names: a top bar with a title and a
 * back button that finishes the activity, and a version label.
 */
package com.privivik.board.sthree.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends AdActivity
{
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void init()
    {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_right_image).setOnClickListener(v -> finish());

        // The version text is a fixed literal and is not read from the installed package.
        version.setText("V3.5");
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.about_ui;
    }
}
