package com.privivik.board.sthree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Reuses the item_meme_2 layout to show images from string sources, binding only the image view
 * and leaving the text views untouched.
 */
public class ShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShareAdapter(List<String> data) {
        super(R.layout.item_meme_2, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
