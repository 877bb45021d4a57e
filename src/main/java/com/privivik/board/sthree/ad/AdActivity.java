package com.privivik.board.sthree.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.privivik.board.sthree.base.BaseActivity;

import java.util.List;

/**
 * Base of the screens that show ads: the video ad before an action, and banners.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * When the last video ad was shown this run; 0 for none.
     */
    public static long lastWatchVideo = 0;
    public static long lastShowDialog = 0;
    /**
     * With true, one video ad a run is enough.
     */
    public static boolean onlyOneVideo = true;

    /**
     * Shows the video ad, then adCloseCallBack; with ads off or no ad to show it goes there at once.
     */
    public void showVideoAd() {
        // When onlyOneVideo is set, no video ad is shown once one has been shown this run. The
        // callback still runs, so the action goes on.
        if (AdConfig.adDisable || !AdConfig.isShowVideoAd || (onlyOneVideo && lastWatchVideo != 0)) {
            adCloseCallBack();
            return;
        }
        AdManager.getInstance().setActivity(this).setCloseListener(this::adCloseCallBack).loadFullVideoAd(true);
    }

    /**
     * Runs once the video ad is over; screens override it to go on with their action.
     */
    protected void adCloseCallBack() {
    }

    public void showSecondPage_OneBanner(ViewGroup bannerView) {
        loadBanner(bannerView);
    }

    public void showSecondPageAd_TwoBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        loadBanner(bannerView);
        loadBanner(bannerView2);
    }

    private void loadBanner(ViewGroup container) {
        if (AdConfig.adDisable) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(this), 60)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the container is emptied, so no earlier banner stays in it.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A result that arrives after the screen started finishing is dropped.
                if (ads == null || ads.isEmpty() || isFinishing()) {
                    return;
                }
                View adView = ads.get(0).getExpressAdView();
                container.removeAllViews();
                container.addView(adView);
                ads.get(0).render();
            }
        });
    }
}
