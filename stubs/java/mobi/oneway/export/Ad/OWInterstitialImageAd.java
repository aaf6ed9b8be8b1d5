package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): a full-screen ad (InterstitialImageAd). */
public class OWInterstitialImageAd extends OWFullScreenAd {
    public OWInterstitialImageAd(Activity activity, String placementId, OWInterstitialImageAdListener listener) {
        super(placementId);
    }
}
