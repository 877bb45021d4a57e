package com.privivik.board.sthree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.entity.MediaModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Loads each media item's file path into the row image with Glide; no other fields are shown.
 */
public class RcfViewAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public RcfViewAdapter(List<MediaModel> data) {
        super(R.layout.item_rcy, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MediaModel item) {
        // There is no placeholder, so a reused view may show its previous image until the load
        // finishes.
        Glide.with(getContext())
                .load(item.getPath())
                .into((ImageView) helper.findView(R.id.img));
    }
}
