/*
 * Binds video entries into the item_meme layout: Glide loads the image from item.img, and the text
 * views take name and sj.
 */
package com.privivik.board.sthree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.entity.VideoModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public HomeAdapter(List<VideoModel> data) {
        super(R.layout.item_meme, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, VideoModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.sj, item.sj);
    }
}
