package com.privivik.board.sthree.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;

import java.util.List;

/**
 * Shows sticker drawables by resource id, loaded through Glide rather than set directly, with an
 * empty placeholder until each load finishes.
 */
public class StickerAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter2(List<Integer> data) {
        super(R.layout.item_sticker2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
