/*
 * Shows a list of drawable resource ids, each set into the row's image view.
 */
package com.privivik.board.sthree.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;

import java.util.List;

public class PictureEdit3Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PictureEdit3Adapter(List<Integer> data) {
        super(R.layout.item_picture_edit3, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
