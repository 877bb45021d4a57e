/*
 * Shows a list of image address strings as a grid or list of pictures: each row's img view in
 * item_tab2_2 gets its image from Glide, with ic_empty displayed until the load completes.
 */
package com.privivik.board.sthree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;

import java.util.List;

public class Tab2Adapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public Tab2Adapter2(List<String> data) {
        super(R.layout.item_tab2_2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide is bound to the adapter's context, so loads follow that context's lifecycle, and
        // loading into a recycled ImageView replaces any earlier request still aimed at that view.
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));


    }


}
