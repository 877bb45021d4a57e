/*
 * Shows a row of filter previews, each with a thumbnail and name looked up from its filter type,
 * and marks the one at the inherited checked position.
 */
package com.privivik.board.sthree.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter(List<MagicFilterType> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.qiv2_item, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        // The mark shows only on the checked row. The position comes from looking the item up in
        // the data, so equal items share one position.
        helper.setGone(R.id.iv_item, baseCheckPosition != getItemPosition(item));
    }
}
