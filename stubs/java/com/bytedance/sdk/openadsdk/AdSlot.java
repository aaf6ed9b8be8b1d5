package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): what a load asks for. */
public class AdSlot {
    public String codeId;
    public int adCount = 1;
    public String userId;
    public String mediaExtra;
    public int orientation;
    public float expressWidth;
    public float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String id) { slot.codeId = id; return this; }
        /**
         * Deep-link support and the image size are dropped by this stub's builder.
         */
        public Builder setSupportDeepLink(boolean b) { return this; }
        public Builder setImageAcceptedSize(int w, int h) { return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { slot.expressWidth = w; slot.expressHeight = h; return this; }
        public Builder setAdCount(int n) { slot.adCount = n; return this; }
        public Builder setUserID(String id) { slot.userId = id; return this; }
        public Builder setMediaExtra(String s) { slot.mediaExtra = s; return this; }
        public Builder setOrientation(int o) { slot.orientation = o; return this; }
        public AdSlot build() { return slot; }
    }
}
