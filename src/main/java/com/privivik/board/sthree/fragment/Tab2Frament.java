/*
 * Shows DataModel.getData() as a two-column grid. A tap passes that item's name and url to
 * ArticleDetailActivity.showDetail1.
 */
package com.privivik.board.sthree.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.board.sthree.R;
import com.privivik.board.sthree.activity.ArticleDetailActivity;
import com.privivik.board.sthree.adapter.Tab2Adapter;
import com.privivik.board.sthree.base.BaseFragment;
import com.privivik.board.sthree.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The 首页 page: the drawing articles; a tap opens one.
 */
public class Tab2Frament extends BaseFragment {

    @Override
    protected void initKotlinWidget() {
        View view = getView();
        ((QMUITopBarLayout) view.findViewById(R.id.topbar)).setTitle("首页");
        // The click handler reads the item back from this same adapter by position, so it gets the
        // DataModel that was tapped.
        Tab2Adapter adapter = new Tab2Adapter(DataModel.getData());
        adapter.setOnItemClickListener((a, v, position) -> {
            DataModel item = adapter.getItem(position);
            // Only the item's name and url reach the detail screen.
            ArticleDetailActivity.showDetail1(mContext, item.name, item.url);
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // This screen adds no item decoration, so any spacing comes from the item layout.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }
}
