package com.privivik.board.sthree.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * Colour palette whose background swatch is filled and stroked with each int colour, with an icon
 * marking the checked position.
 */
public class PictureEdit1Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Starts at 0, so the first swatch is marked until setCheckPosition is called.
     */
    private int checkPosition = 0;

    public PictureEdit1Adapter(List<Integer> data) {
        super(R.layout.item_picture_edit1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        GradientDrawable gd = (GradientDrawable) helper.getView(R.id.v_item).getBackground();
        // White gets a grey stroke so it stays visible
        if(item!=Color.WHITE){
            // The stroke is 1dp converted to pixels for this screen's density.
            gd.setStroke(QMUIDisplayHelper.dp2px(getContext(), 1), item);
        }else {
            gd.setStroke(QMUIDisplayHelper.dp2px(getContext(), 1), Color.parseColor("#C5C5C5"));
        }
        gd.setColor(item);
        // setVisible hides the icon while keeping its layout space. The position is found by
        // value, so duplicate colours share the first index.
        helper.setVisible(R.id.iv_item, checkPosition == getItemPosition(item));
    }

    /**
     * Rebinds the old and new rows even when they are the same one, in which case that row is
     * refreshed twice.
     */
    public void setCheckPosition(int checkPosition) {
        int lastPosition = this.checkPosition;
        this.checkPosition = checkPosition;
        notifyItemChanged(lastPosition);
        notifyItemChanged(this.checkPosition);
    }
}
