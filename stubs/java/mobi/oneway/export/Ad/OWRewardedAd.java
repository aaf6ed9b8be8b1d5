package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): a full-screen ad (RewardedAd). */
public class OWRewardedAd extends OWFullScreenAd {
    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        super(placementId);
    }

    public void destory() {
        loaded = false;
    }
}
