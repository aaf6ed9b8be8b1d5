package ad.controller;

/**
 * A NativeExpressAd slot: it loads when constructed and reports to its listener.
 */
public interface NativeExpressAdController {
}
