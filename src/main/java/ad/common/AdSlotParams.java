package ad.common;

/**
 * Events of a banner slot.
 */
public interface AdSlotParams extends AdCallback {
    void onAdLoaded();

    void onAdError(AdError2 error);

    void onAdComplete();
}
