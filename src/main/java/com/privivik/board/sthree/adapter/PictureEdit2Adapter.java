package com.privivik.board.sthree.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;

import java.util.List;

/**
 * List of font choices, each an asset path or empty for the default font. The row's text renders
 * in that font, and its background marks the checked position.
 */
public class PictureEdit2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first font is highlighted until setCheckPosition is called.
     */
    private int checkPosition = 0;

    public PictureEdit2Adapter(List<String> data) {
        super(R.layout.item_picture_edit2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv_item = helper.getView(R.id.tv_item);
        // Selected rows take the select2 background and all others select1; both are set each bind
        // so recycled rows don't keep a stale one.
        if (checkPosition == getItemPosition(item)) {
            tv_item.setBackgroundResource(R.drawable.bg_picture_edit_item_select2);
        } else {
            tv_item.setBackgroundResource(R.drawable.bg_picture_edit_item_select1);
        }
        // The font loads off the main thread and is applied via post, since views may only be
        // touched on the UI thread, and only while the view still shows this item.
        tv_item.setTag(item);
        new Thread(() -> {
            // An empty entry means the system default font; any other value is read from the app
            // assets.
            Typeface typeface = TextUtils.isEmpty(item) ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), item);
            tv_item.post(() -> {
                if (item.equals(tv_item.getTag())) tv_item.setTypeface(typeface);
            });
        }).start();
    }

    /**
     * Rebinds the previous and new rows so the highlight moves, e.g. from 0 to 3 rows 0 and 3
     * rebind.
     */
    public void setCheckPosition(int checkPosition) {
        int lastPosition = this.checkPosition;
        this.checkPosition = checkPosition;
        notifyItemChanged(lastPosition);
        notifyItemChanged(this.checkPosition);
    }
}
