package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): a native ad's video events. */
public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int durationMs);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoClicked();

    void onVideoStop();
}
