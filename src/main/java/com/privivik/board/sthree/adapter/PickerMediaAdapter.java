package com.privivik.board.sthree.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Media picker grid that is its own click listener. Taps add or remove items from checkModels, and
 * each bind reads that list to set the checkbox, so the list is the only selection state.
 */
public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {

    /**
     * Selected items, compared by MediaModel equality; this list is returned directly by
     * getCheckModels.
     */
    private final ArrayList<MediaModel> checkModels = new ArrayList<>();
    //最大选择数量
    private final int maxCheckSize;

    /**
     * Optional; when null, a tap past the limit does nothing.
     */
    private Listener mListener;

    public PickerMediaAdapter(List<MediaModel> data, int maxCheckSize) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
    }

    public PickerMediaAdapter(List<MediaModel> data, int maxCheckSize, ArrayList<MediaModel> checkModels) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
        this.checkModels.clear();
        // The given selection is copied into the adapter's own list, so later changes to the
        // caller's list don't reach it. It must be non-null or addAll throws.
        this.checkModels.addAll(checkModels);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 qiv = helper.getView(R.id.qiv2_item);
        // Audio rows show a fixed audio icon instead of loading a thumbnail.
        if (item.getFlag() == MediaModel.FLAG_AUDIO) {
            qiv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            qiv.setImageResource(R.drawable.icon_audio);
        } else {
            qiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(qiv);
        }
        CheckBox cb = helper.getView(R.id.cb_item);
        cb.clearFocus();
        // The checked state is set on every bind because recycled rows would otherwise keep an
        // earlier row's state.
        cb.setChecked(checkModels.contains(item));
        TextView tv_duration = helper.getView(R.id.tv_item);
        // Pictures hide the duration; all other flags show it.
        if (item.getFlag() == MediaModel.FLAG_PICTURE) {
            tv_duration.setVisibility(View.GONE);
        } else {
            tv_duration.setVisibility(View.VISIBLE);
            tv_duration.setText(item.getDuration());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel model = getItem(position);
        // A tap on a selected item always deselects it, whatever the limit.
        if (checkModels.contains(model)) {
            checkModels.remove(model);
            notifyItemChanged(position);
        } else {
            // In single-pick mode a new tap replaces the selection: with A selected, tapping B
            // clears A, rebinds A's row, then adds B and rebinds it.
            if (maxCheckSize == 1 && checkModels.size() == maxCheckSize) {
                int pos = getItemPosition(checkModels.get(0));
                checkModels.clear();
                notifyItemChanged(pos);
                checkModels.add(model);
                notifyItemChanged(position);
            } else {
                // With a limit of 3 and 3 selected, a fourth tap changes nothing and only asks the
                // listener to prompt.
                if (checkModels.size() == maxCheckSize) {  //超出最大数量
                    if (mListener != null) {
                        mListener.maxPickerPrompt();
                    }
                } else {
                    checkModels.add(model);
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Returns the live list, so changes made by the caller change which rows bind as checked.
     */
    public ArrayList<MediaModel> getCheckModels() {
        return checkModels;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void maxPickerPrompt();
    }
}
