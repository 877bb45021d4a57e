/*
 * Shows one image resource and, after the user has gone through a video ad, saves it to the
 * device. The download button only starts the ad through AdActivity's showVideoAd. The save
 * happens in adCloseCallBack, which asks for storage permission and, once it is granted, renders
 * the image view to a bitmap with getViewBitmap, writes it as a JPG and closes the screen. The
 * imported R belongs to the pick-media library, so this app's own ids and layout are fully
 * qualified.
 */
package com.privivik.board.sthree.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.board.sthree.ad.AdActivity;
import com.privivik.board.sthree.util.ImageUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.R;
import com.melrivel.pickmedialib.utils.permission.MyPermissionsUtils;

public class PciDownActivity extends AdActivity {


    @BindView(com.privivik.board.sthree.R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(com.privivik.board.sthree.R.id.img)
    QMUIRadiusImageView2 img;

    /**
     * bannerView takes its id from the library's R, not from this app's.
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
 ///////////////////////////////////////////////////////////////////////////
    // 业务
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void init() {
        topbar.setTitle("表情包");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // The "path" extra carries a drawable resource id, not a file path; without it, the
        // launcher icon is shown.
        int imageRes = getIntent().getIntExtra("path", com.privivik.board.sthree.R.mipmap.ic_launcher);
        img.setImageResource(imageRes);
    }

///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(com.privivik.board.sthree.R.id.downBtn)
    public void onClick() {
        // This click only starts the video ad; saving waits for adCloseCallBack.
        showVideoAd();
    }


    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Permission is requested after the superclass has handled the close. If it is denied,
        // nothing is saved and the screen stays open.
        MyPermissionsUtils.requestPermissionsTurn(mActivity, "", new MyPermissionsUtils.HavePermissionListener() {
            @Override
            public void havePermission() {
                // The bitmap comes from the image view as drawn on screen, not from the raw
                // resource.
                Bitmap viewBitmap = getViewBitmap(img);
                ImageUtils.saveBitmapJPG(mActivity, viewBitmap);
                Toast.makeText(mActivity, "下载成功", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void noPermission() {
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }


    /**
     * 将View转为图片
     */
    private Bitmap getViewBitmap(View v) {
        // Clearing focus and the pressed state keeps highlight drawing out of the capture.
        v.clearFocus();
        v.setPressed(false);

        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // The cache background is forced to 0, which is transparent. A cache built with a
        // different background color is destroyed so that it gets rebuilt.
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // The cache is copied because destroyDrawingCache below frees the original; the view's
        // caching settings are then put back.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    @Override
    protected int getContentViewId() {
        return com.privivik.board.sthree.R.layout.activity_pic_down;
    }
}
