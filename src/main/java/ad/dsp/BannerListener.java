package ad.dsp;

import pairs.IndexedText;

/**
 * Events of a banner of the SJM DSP (the "Sjm" network).
 */
public interface BannerListener {
    void onBannerLoaded();

    void onBannerShow();

    void onBannerClick();

    void onBannerClose();

    void onBannerError(IndexedText error);
}
