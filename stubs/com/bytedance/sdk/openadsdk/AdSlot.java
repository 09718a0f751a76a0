// Stand-in for the ad SDK (an ad service, not served here): only what the app calls.
package com.bytedance.sdk.openadsdk;

/** The request for an ad: its code id, how many ads and the banner's size in dp. */
public class AdSlot {

    private String codeId = "";
    private int adCount = 1;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;

    public String getCodeId() { return codeId; }

    public int getAdCount() { return adCount; }

    public float getExpressViewAcceptedWidth() { return expressViewAcceptedWidth; }

    public float getExpressViewAcceptedHeight() { return expressViewAcceptedHeight; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setAdCount(int adCount) { slot.adCount = adCount; return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        /** Images are placeholders here, so their size is not kept. */
        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setSupportDeepLink(boolean supportDeepLink) { return this; }

        public Builder setAdLoadType(TTAdLoadType adLoadType) { return this; }

        public AdSlot build() { return slot; }
    }
}
