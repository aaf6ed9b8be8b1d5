package ad.dsp;

import pairs.IndexedText;

/**
 * Events of a splash of the SJM DSP (the "Sjm" network).
 */
public interface SplashListener {
    void onSplashLoaded();

    void onSplashExposed();

    void onSplashShown();

    void onSplashClicked();

    void onSplashDismissed();

    void onSplashTimeOver();

    void onSplashError(IndexedText error);
}
