/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is an ad service and not served here: it initialises,
 * then reports that no ad is to be had, so every ad flow of the app goes on without one.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    /**
     * Unlike the SDK, no getters.
     */
    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
