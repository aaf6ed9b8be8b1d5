package ad.yky;

import android.app.Activity;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;

/**
 * Interstitial adapter of the "yky" network. The app carries no yky interstitial SDK, so a load
 * reports the network's absence and the dispatcher goes on to the slot's next network.
 */
public class YkyInterstitialAdapter extends SjmInterstitialAdBase {
    public YkyInterstitialAdapter(Activity activity, String posId, AdSlot2 listener) {
        super(activity, posId, listener);
    }

    @Override
    public void load() {
        onError2(new AdError2(999990, "yky: no SDK in this app"));
    }

    @Override
    public void show() {
        notifyNotLoaded();
    }
}
