package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import standin.PlaceholderAd;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): a splash load (its listener takes no events, so nothing is told of it). */
public class OWSplashAd {
    private final String placementId;
    private boolean loaded;

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener, int timeoutMs) {
        this.placementId = placementId;
    }

    public void loadSplashAd() {
        PlaceholderAd.post(() -> loaded = OnewaySdk.loads(placementId));
    }
}
