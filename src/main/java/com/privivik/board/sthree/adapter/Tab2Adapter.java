package com.privivik.board.sthree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.entity.DataModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Binds DataModel entries into the item_tab2 layout: Glide loads item.img into the image, and the
 * name goes into the text view.
 */
public class Tab2Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Tab2Adapter(List<DataModel> data) {
        super(R.layout.item_tab2, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.name, item.name);
    }
}
