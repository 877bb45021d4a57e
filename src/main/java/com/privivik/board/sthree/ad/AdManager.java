/*
 * One shared instance carries the activity and close listener for the next video ad, so callers
 * set both before each loadFullVideoAd. A load with show true either shows a cached ad or fetches
 * one and shows it when it arrives; a failed fetch runs the listener instead. showFullVideoAd
 * empties the cache before showing, so each loaded ad is shown once. close clears the listener
 * before running it, so each setting runs at most once.
 */
package com.privivik.board.sthree.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Loads the full screen video ad; a loaded ad is kept until it is shown. The close listener runs
 * when the ad ends, or at once when none can be had.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    /**
     * This is the screen used to build and show the next ad; each setActivity replaces it.
     */
    private Activity activity;
    private Runnable closeListener;
    private TTFullScreenVideoAd fullVideoAd;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AdManager setCloseListener(Runnable closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    /**
     * show false only preloads the ad for a later call.
     */
    public void loadFullVideoAd(boolean show) {
        // A preloaded ad is used as it is, without a new request. With show false, the cached ad
        // is simply kept.
        if (fullVideoAd != null) {
            if (show) {
                showFullVideoAd();
            }
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), UIUtils.px2dip(activity, UIUtils.getScreenHeight(activity)))
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed preload is silent. Only a load meant for showing runs the close
                // listener, so the waiting screen goes on.
                if (show) {
                    close();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is cached first, so a preload keeps it for a later show.
                fullVideoAd = ad;
                if (show) {
                    showFullVideoAd();
                }
            }
        });
    }

    private void showFullVideoAd() {
        // The ad leaves the cache before it is shown, so the next show call loads a new ad.
        TTFullScreenVideoAd ad = fullVideoAd;
        fullVideoAd = null;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // AdActivity uses this timestamp to skip later video ads while onlyOneVideo is
                // true.
                AdActivity.lastWatchVideo = System.currentTimeMillis();
            }

            @Override
            public void onAdClose() {
                close();
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    private void close() {
        // Clearing the listener before running it means a second close call does nothing.
        Runnable listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.run();
        }
    }
}
