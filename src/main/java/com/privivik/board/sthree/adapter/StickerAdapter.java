package com.privivik.board.sthree.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;

import java.util.List;

/**
 * Shows sticker drawables by resource id, set directly into each row's image view.
 */
public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter(List<Integer> data) {
        super(R.layout.item_sticker, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
