/*
 * Shows one image whose address arrives in the "img" extra and lets the user save it. init places
 * a banner ad and loads the image with Glide, which shows a placeholder until the image arrives.
 * The download button first requests storage write permission, and only then does DownloadUtil
 * fetch the file. On success the saved path is passed to MediaUtils.refreshSystemMedia and a toast
 * confirms the download.
 */
package com.privivik.board.sthree.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdActivity;
import com.privivik.board.sthree.util.DownloadListener;
import com.privivik.board.sthree.util.DownloadUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.melrivel.pickmedialib.utils.MediaUtils;
import com.melrivel.pickmedialib.utils.permission.MyPermissionsUtils;

import java.util.ArrayList;

public class ImgDetailActivity extends AdActivity {
    @BindView(R.id.rvImage)
    ImageView rvImage;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivDownload)
    QMUIAlphaImageButton ivDownload;
    private int currPosition = 0;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Set in init from the intent and read again each time the download button is tapped.
     */
    String img;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_img;
    }

    @Override
    protected void init() {
        ViewGroup twoPageRoot = findViewById(R.id.two_page_root);
        ViewGroup bannerView = findViewById(com.melrivel.pickmedialib.R.id.bannerView);
        showSecondPageAd_TwoBanner(bannerView, twoPageRoot);
        back.setOnClickListener(v -> finish());
        img = getIntent().getStringExtra("img");
        Glide.with(mContext).load(img).placeholder(R.mipmap.img_default).into(rvImage);
        ivDownload.setOnClickListener(v ->
                MyPermissionsUtils.requestPermissionsTurn(activity, "保存壁纸", new MyPermissionsUtils.HavePermissionListener() {
                    @Override
                    public void havePermission() {
                        DownloadUtil.Companion.downloadFile(activity, img, new DownloadListener() {
                            @Override
                            public void success(String path) {
                                hideLoading();
                                MediaUtils.refreshSystemMedia(activity, path);
                                Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void fail() {
                                // On failure the loading indicator is hidden and no message is
                                // shown.
                                hideLoading();
                            }
                        });
                    }

                    @Override
                    public void noPermission() {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * Entry point for callers. img is the same address that Glide displays and DownloadUtil
     * downloads.
     */
    public static void start(Context context, String img) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        intent.putExtra("img", img);
        context.startActivity(intent);
    }
}
