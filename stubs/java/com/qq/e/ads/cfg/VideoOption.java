/*
 * Holds the flags the builder sets; autoPlayMuted starts true, and every other field starts false
 * or zero.
 */
package com.qq.e.ads.cfg;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): how a native ad's video plays. */
public class VideoOption {
    public int autoPlayPolicy;
    public boolean autoPlayMuted = true;
    public boolean detailPageMuted;
    public boolean needCoverImage;
    public boolean needProgressBar;
    public boolean enableDetailPage;
    public boolean enableUserControl;

    public static class Builder {
        private final VideoOption o = new VideoOption();

        public Builder setAutoPlayPolicy(int p) { o.autoPlayPolicy = p; return this; }
        public Builder setAutoPlayMuted(boolean b) { o.autoPlayMuted = b; return this; }
        public Builder setDetailPageMuted(boolean b) { o.detailPageMuted = b; return this; }
        public Builder setNeedCoverImage(boolean b) { o.needCoverImage = b; return this; }
        public Builder setNeedProgressBar(boolean b) { o.needProgressBar = b; return this; }
        public Builder setEnableDetailPage(boolean b) { o.enableDetailPage = b; return this; }
        public Builder setEnableUserControl(boolean b) { o.enableUserControl = b; return this; }
        public VideoOption build() { return o; }
    }
}
