/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is an ad service and not served here: it initialises,
 * then reports that no ad is to be had, so every ad flow of the app goes on without one.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private TTAdConfig() {
    }

    /**
     * Values dropped, unlike the SDK.
     */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
