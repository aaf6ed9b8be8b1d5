package ad.controller;

/**
 * A BannerAd slot: it loads when constructed and reports to its listener.
 */
public interface BannerAdController {
}
