/*
 * Acts as the app's splash screen. It fetches ad and analytics settings for this package and
 * channel from the server, stores them in AdConfig's static fields, then decides whether to start
 * the ad SDK and show a splash ad before opening MainActivity. Control runs init, then
 * queryAdIdByPackage (retried on error), then showMain, which after 500 ms either starts the SDK
 * or opens MainActivity directly; loadSplashAd follows the SDK start. AdConfig.adDisable is
 * written by several of these steps in turn, so a later write overrides an earlier one. Ad
 * failures, the ad's close and the disabled case all lead to goToMainActivity.
 */
package com.privivik.board.sthree.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privivik.board.sthree.App;
import com.privivik.board.sthree.BuildConfig;
import com.privivik.board.sthree.MainActivity;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdActivity;
import com.privivik.board.sthree.ad.AdConfig;
import com.privivik.board.sthree.ad.TTAdManagerHolder;
import com.privivik.board.sthree.ad.UIUtils;
import com.privivik.board.sthree.base.BaseActivity;
import com.privivik.board.sthree.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    /**
     * Receives the splash ad's view; it is made visible only once an ad has rendered, and is
     * emptied in goToMainActivity.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Shows AdConfig.AppRecordNumber when showMain finds that value non-empty.
     */
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3500;
    /**
     * Counts config requests made so far. Starting at 1, onError retries while it is 1 or 2: 1
     * becomes 2 and retries, 2 becomes 3 and retries, and at 3 showMain runs. At most three
     * requests go out.
     */
    private int loadCount = 1;

    /**
     * requestWindowFeature only takes effect before the window's content is set, so the no-title
     * and full-screen settings are applied before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        //定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //设置当前窗体为全屏显示
        getWindow().setFlags(flag, flag);
        super.onCreate(savedInstanceState);
    }

    /**
     * When the activity was only brought to the front of an existing task, it finishes at once
     * instead of repeating the launch sequence.
     */
    @Override
    protected void init() {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets AdActivity's shared static state for this session before the config request
        // starts.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;
        queryAdIdByPackage();
    }

    /**
     * Uses AdConfig.UmengId as it stands, so it runs after the config response may have replaced
     * that id; page views are collected automatically.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Each finish here, including the one in goToMainActivity, drops the exit animation, because
     * overridePendingTransition(0, 0) is called right after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        // 关闭activity切换动画
        overridePendingTransition(0, 0);
    }

    /**
     * 展示开屏广告
     */
    private void showMain() {
        // The record number is optional; an empty value leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(AdConfig.AppRecordNumber)) {
            tvRecordNumber.setText(AdConfig.AppRecordNumber);
        }
        // Without a splash code id, the whole ad path is switched off, even if the server enabled
        // ads.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        // After a 500 ms delay this either starts Umeng and the ad SDK or, with ads disabled, goes
        // straight to MainActivity. The Handler uses the calling thread's looper, which is the
        // main thread because showMain is reached from observers delivered via RxLife.toMain.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                TTAdManagerHolder.init(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        // Once the SDK is ready, isShowSplashAd decides between loading a splash
                        // ad and skipping straight to MainActivity.
                        if (AdConfig.isShowSplashAd) {
                            loadSplashAd();
                        } else {
                            // runOnUiThread makes goToMainActivity run on the UI thread, whichever
                            // thread delivers the SDK callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK start marks ads as disabled in the shared config, then
                        // continues to MainActivity.
                        AdConfig.adDisable = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                });
            } else {
                goToMainActivity();
            }
        }, 500);

    }

    /**
     * 获取启动参数
     */
    private void queryAdIdByPackage() {
        // Sends the package name with the channel string appended; for channel "three" the value
        // is com.privivik.board.sthree.three. RxLife.toMain delivers results on the main thread
        // and ties the request to this activity's lifecycle.
        RxHttp.postForm("api/queryAdIdByPackage")
                .add("packageName", "com.privivik.board.sthree." + App.getContext().getString(R.string.channel))
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel data) {
                        // Only a 200 code together with status 1 applies the server's ad code ids
                        // and switches.
                        if (data.getCode() == 200 && 1 == data.getStatus()) {
                            AdConfig.setAdAppId(data.getAdAppId());
                            AdConfig.setSplashCodeId(data.getSplashCodeId());
                            AdConfig.setVideoCodeId(data.getVideoCodeId());
                            AdConfig.setDialogCodeId(data.getDialogCodeId());
                            AdConfig.setBannerCodeId(data.getBannerCodeId());
                            AdConfig.setFeedCodeId(data.getFeedCodeId());
                            AdConfig.setBannerCodeId_600x150(data.getBannerCodeId_600x150());
                            AdConfig.setSplashCodeId_other(data.getSplashCodeId_other());
                            // Ads are turned off when this build's version name equals, ignoring
                            // case, the version string the server lists for the current channel.
                            // For example, version 1.2 against a channel entry of 1.2 disables
                            // ads, while 1.3 leaves them on. A channel not listed here leaves
                            // adDisable as it was.
                            switch (App.getContext().getString(R.string.channel)) {
                                case "three":
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(data.getThree());
                                    break;
                                case "huawei":
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(data.getHuawei());
                                    break;
                                case "honor":
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(data.getHonor());
                                    break;
                                case "xiaomi":
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(data.getXiaomi());
                                    break;
                                case "oppo":
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(data.getOppo());
                                    break;
                                case "vivo":
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(data.getVivo());
                                    break;
                                case "tecent":
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(data.getTencent());
                                    break;
                                case "baidu":
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(data.getBaidu());
                                    break;
                            }
                            // closeAd == 1 overrides the version check and disables ads.
                            if (data.getCloseAd() == 1) {
                                AdConfig.adDisable = true;
                            }
                            AdConfig.vacation = data.getVacation();
                            AdConfig.adMode = data.getAdMode();
                            // Both show flags are inverted: 1 hides that ad type, and any other
                            // value, including 0, shows it.
                            AdConfig.isShowSplashAd = data.getIsShowSplashAd() != 1;
                            AdConfig.isShowVideoAd = data.getIsShowVideoAd() != 1;
                            // The Umeng id is replaced only by a value longer than five
                            // characters; a null or shorter value keeps the existing id.
                            if (data.getUmengId() != null && data.getUmengId().length() > 5)
                                AdConfig.UmengId = data.getUmengId();
                            if (!TextUtils.isEmpty(data.getRecordNumber()))
                                AdConfig.AppRecordNumber = data.getRecordNumber();
                        } else {
                            // On a rejected response the ad ids stay as they were, and only
                            // closeAd decides adDisable.
                            AdConfig.adDisable = 1 == data.getCloseAd();
                        }
                        // showMain runs once per received response, whichever branch was taken.
                        showMain();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request is retried until loadCount passes 2; after that the
                        // launch continues with the settings already held.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdIdByPackage();
                        }
                    }
                });
    }


    /**
     * 加载穿山甲开屏广告
     */
    final void loadSplashAd() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(outMetrics);
        }
        // The slot gives the SDK two sizes: the express view size in dp (the screen width, and the
        // screen height converted from px) and the image size in raw pixels.
        int screenWidthPx = UIUtils.getScreenWidthInPx(this);
        int screenHeightPx = UIUtils.getScreenHeight(this);
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, screenHeightPx);
        // AD_TIME_OUT (3500 ms) is passed with the slot to bound how long the SDK may spend
        // loading.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                .build();
        //2.加载广告
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // A load or render failure goes straight to MainActivity.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                goToMainActivity();
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container becomes visible only here, and the ad view is placed in it before
                // the listener is attached.
                mSplashContainer.setVisibility(View.VISIBLE);
                //3.展示广告
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Once an ad is shown, its close is the only callback that leaves for
                    // MainActivity; the int argument is not used.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        goToMainActivity();
                    }
                });
            }

            // The ad is displayed from the render callback, so nothing is done on load success.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        // Opens MainActivity, removes any ad view from the splash container, and closes this
        // screen through the finish override, which suppresses the animation.
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * The layout must contain splash_container and tvRecordNumber for the bindings to succeed.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }


}
