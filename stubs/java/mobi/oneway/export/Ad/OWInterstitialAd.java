package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): a full-screen ad (InterstitialAd). */
public class OWInterstitialAd extends OWFullScreenAd {
    public OWInterstitialAd(Activity activity, String placementId, OWInterstitialAdListener listener) {
        super(placementId);
    }
}
