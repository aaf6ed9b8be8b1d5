package ad.adapter2;

import android.app.Activity;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;

/**
 * Interstitial adapter of the "BD" network. The app carries no Baidu interstitial adapter, so a load
 * reports the network's absence and the dispatcher goes on to the slot's next network.
 */
public class BaiduInterstitialAd extends SjmInterstitialAdBase {
    public BaiduInterstitialAd(Activity activity, String posId, AdSlot2 listener) {
        super(activity, posId, listener);
    }

    @Override
    public void load() {
        onError2(new AdError2(999990, "BD: no interstitial in this app"));
    }

    @Override
    public void show() {
        notifyNotLoaded();
    }
}
