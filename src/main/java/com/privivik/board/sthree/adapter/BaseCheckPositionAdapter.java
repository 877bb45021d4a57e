/*
 * Keeps one checked row for single-choice lists: subclasses read baseCheckPosition while binding,
 * and updateCheckPosition moves it and rebinds the rows that change.
 */
package com.privivik.board.sthree.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Index of the checked row, starting at 0, so the first row shows as checked before any
     * update.
     */
    protected int baseCheckPosition = 0;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false and rebinds nothing if the position is unchanged; otherwise, e.g. 2 to 5, rows
     * 2 and 5 both rebind so the old row loses its mark and the new one gains it.
     */
    public boolean updateCheckPosition(int checkPosition) {
        if (baseCheckPosition == checkPosition) {
            return false;
        } else {
            int lastCheckPosition = baseCheckPosition;
            baseCheckPosition = checkPosition;
            notifyItemChanged(lastCheckPosition);
            notifyItemChanged(baseCheckPosition);
            return true;
        }
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
