/*
 * Renders a row of text buttons in which one position is marked selected, black text on bg_t, and
 * the rest are grey on bg_f. A tap on another button moves the selection, rebinds the old and new
 * rows, and passes the tapped text to the listener; a tap on the selected button passes null
 * instead.
 */
package com.privivik.board.sthree.adapter;

import android.graphics.Color;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TabAdapter(List<String> data) {
        super(R.layout.item_tab,data);
    }

    /**
     * Index of the highlighted button; starting at 0 means the first item shows as selected before
     * any tap.
     */
    private int chekposition = 0;
    @Override
    protected void convert(BaseViewHolder holder, String s) {

        holder.setText(R.id.btn,s);
        Button btn = holder.getView(R.id.btn);
        // The position is looked up from the item value and captured by the click lambda below, so
        // the click uses the position from this bind.
        int itemPosition = getItemPosition(s);
        if(chekposition==itemPosition){

            btn.setTextColor(Color.parseColor("#000000"));
            btn.setBackgroundResource(R.mipmap.bg_t);


        }else {
            btn.setTextColor(Color.parseColor("#666666"));
            btn.setBackgroundResource(R.mipmap.bg_f);
        }

        btn.setOnClickListener(v -> {

            if(chekposition==itemPosition){
                // Tapping the button that is already selected reports null instead of its text.
                if(mListener!=null){
                    mListener.click(null);
                }
            }else {
                // Both rows are rebound so the old one turns grey and the new one black: with 0
                // selected, tapping row 2 sets chekposition to 2 and refreshes rows 0 and 2.
                int lastPosition = chekposition;
                chekposition = itemPosition;
                notifyItemChanged(lastPosition);
                notifyItemChanged(chekposition);
                if(mListener!=null){
                    mListener.click(s);
                }
            }

        });

    }


    public interface Listener{
        void click(String str);
    }

    /**
     * Optional; when it is null, taps still move the selection but nothing is reported.
     */
    public Listener mListener;
    public void setBtnListener(Listener l){

        mListener = l;
    }

}
