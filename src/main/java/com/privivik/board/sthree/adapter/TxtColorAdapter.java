/*
 * Lists the color ints from ThisUtils.getColors() as swatches, painting each swatch's background
 * in its color and showing the iv_item marker only on the row whose position equals
 * baseCheckPosition.
 */
package com.privivik.board.sthree.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.util.ThisUtils;

public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public TxtColorAdapter() {
        super(R.layout.item_txt_color, ThisUtils.getColors());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        helper.setBackgroundColor(R.id.qiv2_item,item);
        helper.setVisible(R.id.iv_item,getItemPosition(item)==baseCheckPosition);

    }

}
