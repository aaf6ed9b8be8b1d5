package ad.common;

/**
 * Events of one splash slot, as the splash adapters and SplashAd2 send them.
 */
public interface SplashAdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdExpired();

    void onAdSkip();

    void onAdClosed();

    void onAdFailed(AdError2 error);
}
