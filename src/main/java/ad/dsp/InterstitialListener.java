package ad.dsp;

import pairs.IndexedText;

/**
 * Events of an interstitial of the SJM DSP (the "Sjm" network).
 */
public interface InterstitialListener {
    void onInterstitialLoaded();

    void onInterstitialShow();

    void onInterstitialClick();

    void onInterstitialClose();

    void onInterstitialError(IndexedText error);
}
