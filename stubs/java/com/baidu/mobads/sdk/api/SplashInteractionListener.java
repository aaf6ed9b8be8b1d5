package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): a splash's events. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String msg);

    void onAdPresent();

    void onAdExposed();

    void onAdClick();

    void onAdSkip();

    void onAdDismissed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();
}
