/*
 * Adapts the OneWay interstitial ad to the SDK's interstitial base. The constructor builds one
 * OWInterstitialAd with this object as its listener, load starts a fetch and rearms the shown
 * flag, and show displays the ad at most once per load.
 */
package ads.oneway;

import android.app.Activity;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;

import ad.adapter.SjmInterstitialAdBase;

import ad.common.AdSlot2;

public class InterstitialAdapter extends SjmInterstitialAdBase implements OWInterstitialAdListener {
    public static final String TAG = InterstitialAdapter.class.getSimpleName();
    /**
     * Reset by load and set by the first show, so a second show before the next load reports
     * already-shown instead of showing again.
     */
    public boolean shown;
    public OWInterstitialAd ad;

    public InterstitialAdapter(Activity activity, String posId, AdSlot2 adSlot) {
        super(activity, posId, adSlot);
        ad= new OWInterstitialAd(getActivity(),posId,this);

    }

    @Override
    public void load() {
        ad.loadAd();
        shown = false;
    }

    @Override
    public void show() {
        if (ad == null) {
            notifyNotLoaded();
        } else if (!shown) {
            ad.show(getActivity(),"interstitial");
            shown = true;
        } else {
            notifyAlreadyShown();
        }
    }
}
