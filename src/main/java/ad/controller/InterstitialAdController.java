package ad.controller;

/**
 * An interstitial slot: load, then show once loaded.
 */
public interface InterstitialAdController {
    void load();

    void show();
}
