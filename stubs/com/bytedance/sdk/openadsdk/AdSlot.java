/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is an ad service and not served here: it initialises,
 * then reports that no ad is to be had, so every ad flow of the app goes on without one.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    private AdSlot() {
    }

    /**
     * Unlike the SDK, setters keep nothing.
     */
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
