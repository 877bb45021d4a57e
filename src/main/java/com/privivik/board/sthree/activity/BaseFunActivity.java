/*
 * Base for screens that work on an image file given by path. Subclasses call initTopBar to get a
 * back button and a save button, and loadImagePath to read and check the path. They also implement
 * doSave, which the save button reaches through save.
 */
package com.privivik.board.sthree.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;

public abstract class BaseFunActivity extends AdActivity {


    protected void initTopBar(QMUITopBarLayout topbar, String title) {
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(v -> save());
    }



    protected static final String IMAGE_PATH = "imagePath";
    protected String imagePath;

    /**
     * Returns false, shows a toast and finishes the activity when the extra is missing or empty or
     * names no existing file. Callers should stop their setup when it returns false.
     */
    protected boolean loadImagePath() {
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            return true;
        }
        Toast.makeText(mContext, "图片有误或不存在！", Toast.LENGTH_SHORT).show();
        finish();
        return false;
    }

    protected void loadAd(FrameLayout adContainer) {
    }

    protected void save() {
        doSave();
    }

    protected abstract void doSave();
}
