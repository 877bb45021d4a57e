/*
 * Holds the ad switches and slot ids as static state for the whole process. The public flags are
 * read and written directly, while the slot ids sit behind setters. Only the app, splash, video
 * and banner ids have getters; the dialog, feed, 600x150 banner and other-splash ids have only
 * setters.
 */
package com.privivik.board.sthree.ad;

/**
 * Ad settings of this run: filled from the config server's answer in LauncherActivity, read by
 * every screen that shows an ad.
 */
public class AdConfig {

    /**
     * showVideoAd and loadBanner in AdActivity check this first. When it is true, neither requests
     * an ad, whatever the other switches say.
     */
    public static boolean adDisable = false;
    public static boolean isShowSplashAd = true;
    /**
     * showVideoAd reads this beside adDisable; false sends it straight to adCloseCallBack.
     */
    public static boolean isShowVideoAd = true;
    public static int vacation = 0;
    public static int adMode = 0;
    /**
     * These defaults stay in place until the server answer is applied.
     */
    public static String UmengId = "";
    public static String AppRecordNumber = "";

    /**
     * TTAdManagerHolder.init reads this, so it has to be set before the SDK starts.
     */
    private static String adAppId = "";
    private static String splashCodeId = "";
    private static String videoCodeId = "";
    private static String dialogCodeId = "";
    private static String bannerCodeId = "";
    private static String feedCodeId = "";
    private static String bannerCodeId_600x150 = "";
    private static String splashCodeId_other = "";

    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String adAppId) {
        AdConfig.adAppId = adAppId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static String getVideoCodeId() {
        return videoCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        AdConfig.videoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        AdConfig.dialogCodeId = dialogCodeId;
    }

    /**
     * loadBanner in AdActivity reads this for every banner request.
     */
    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        AdConfig.feedCodeId = feedCodeId;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        AdConfig.bannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public static void setSplashCodeId_other(String splashCodeId_other) {
        AdConfig.splashCodeId_other = splashCodeId_other;
    }
}
