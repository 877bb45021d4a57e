package com.privivik.board.sthree.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * Lists colour swatches, each an int colour, and marks the checked one via the inherited check
 * position.
 */
public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter(List<Integer> data) {
        super(R.layout.item_graffiti_color, data);
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The first image shows only on the checked row. Lookup is by value, so a repeated colour
        // maps to its first index.
        helper.setGone(R.id.riv_item1, getItemPosition(item) != baseCheckPosition);
        QMUIRadiusImageView riv_item2 = helper.getView(R.id.riv_item2);
        // The colour tints the second image, so each swatch shows its colour without a separate
        // drawable.
        riv_item2.setColorFilter(item);
    }
}
