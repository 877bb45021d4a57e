/*
 * Lists font asset paths as sample-text rows: the first row uses the default system typeface, and
 * every other row loads its font from assets on a worker thread and applies it back on the main
 * thread. The row whose position equals baseCheckPosition gets the highlighted background with
 * white text, and all others get the plain background with black text.
 */
package com.privivik.board.sthree.adapter;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;

import java.util.List;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public TypefaceAdapter(List<String> data) {
        super(R.layout.item_typeface,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView view = helper.getView(R.id.tv_item);

        int position = getItemPosition(item);
        // The tag records which item this view was bound for, so the font callback can tell
        // whether the holder has since been rebound.
        view.setTag(item);
        // Row 0 never reads from assets; its string is not used as a font path.
        if (position == 0) {

            view.setText("系统字体");
            view.setTypeface(Typeface.DEFAULT);

        } else {

            view.setText("示例文字");
            // Reading a font file happens off the main thread; each bind of such a row starts a
            // new thread and reloads the font.
            new Thread(() -> {

                AssetManager mgr = getContext().getAssets();//得到AssetManager
                Typeface tf = Typeface.createFromAsset(mgr, item);//根据路径得到Typeface
                // A Handler on the main looper carries the loaded typeface back, because views may
                // only be changed on the main thread.
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // A holder rebound since then shows another item, which keeps its own font.
                        if (item.equals(view.getTag())) view.setTypeface(tf);
                    }

                }.sendEmptyMessage(0);
            }).start();
        }
        if (position==baseCheckPosition){

            view.setBackgroundResource(R.mipmap.ic_txt_style_c);
            view.setTextColor(Color.WHITE);

        }else {

            view.setBackgroundResource(R.mipmap.ic_txt_style);
            view.setTextColor(Color.BLACK);

        }


    }


}
