/*
 * Sets up the ad SDK and hands out its manager. init must run after AdConfig holds the app id, and
 * get returns the manager that builds ad requests.
 */
package com.privivik.board.sthree.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privivik.board.sthree.App;
import com.privivik.board.sthree.R;

/**
 * Initialises the ad SDK with the app id from the config server.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(App.getContext().getString(R.string.app_name))
                .build());
        // start follows init; its outcome goes to the caller's callback.
        TTAdSdk.start(callback);
    }
}
