package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): a bound native ad's events. */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
