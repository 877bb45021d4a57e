/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is an ad service and not served here: it initialises,
 * then reports that no ad is to be had, so every ad flow of the app goes on without one.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager manager = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Reports success on the main thread once init has been called, failure otherwise.
     */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config != null) {
                callback.success();
            } else {
                callback.fail(4000, "sdk not init");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
