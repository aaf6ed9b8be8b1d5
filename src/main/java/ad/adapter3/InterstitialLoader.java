package ad.adapter3;

import android.app.Activity;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;

/**
 * Bidding loader of an interstitial slot (several networks at once, the best price wins). The app
 * carries no bidding, so a load reports that and InterstitialAd2 loads the slot through its plain
 * list.
 */
public class InterstitialLoader extends SjmInterstitialAdBase {
    public InterstitialLoader(Activity activity, String posId, AdSlot2 listener) {
        super(activity, posId, listener);
    }

    @Override
    public void load() {
        onError2(new AdError2(999991, "no bidding in this app"));
    }

    @Override
    public void show() {
        notifyNotLoaded();
    }
}
