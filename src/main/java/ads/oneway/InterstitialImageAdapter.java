/*
 * Adapts the OneWay image interstitial to the SDK's interstitial base. The constructor builds one
 * OWInterstitialImageAd for the placement with this object as its listener, load asks it to fetch,
 * and show passes the current activity and the placement name interstitial.
 */
package ads.oneway;

import android.app.Activity;

import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;

import ad.adapter.SjmInterstitialAdBase;

import ad.common.AdSlot2;

/**
 * Each successful load permits exactly one show; further show calls report already-shown until
 * load runs again.
 */
public class InterstitialImageAdapter extends SjmInterstitialAdBase implements OWInterstitialImageAdListener {
    public static final String TAG = InterstitialImageAdapter.class.getSimpleName();
    public boolean shown;
    public OWInterstitialImageAd imageAd;

    public InterstitialImageAdapter(Activity activity, String posId, AdSlot2 adSlot) {
        super(activity, posId, adSlot);
        imageAd= new OWInterstitialImageAd(getActivity(),posId,this);


    }

    @Override
    public void load() {
        imageAd.loadAd();
        // Cleared right after the load request is issued, not when an ad arrives, so a show issued
        // before loading finishes still reaches imageAd.show.
        shown = false;
    }

    @Override
    public void show() {
        if (imageAd == null) {
            notifyNotLoaded();
        } else if (!shown) {
            imageAd.show(getActivity(),"interstitial");
            shown = true;
        } else {
            notifyAlreadyShown();
        }
    }
}
