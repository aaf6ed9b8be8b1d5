package ad.common;

/**
 * Events of an interstitial slot.
 */
public interface AdSlot2 extends AdCallback {
    void onAdLoaded();

    void onAdError(AdError2 error);
}
