package ad.yx;

import android.app.Activity;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;

/**
 * Interstitial adapter of the "yx" network. The app carries no yx interstitial SDK, so a load
 * reports the network's absence and the dispatcher goes on to the slot's next network.
 */
public class YxInterstitialAdapter extends SjmInterstitialAdBase {
    public YxInterstitialAdapter(Activity activity, String posId, AdSlot2 listener) {
        super(activity, posId, listener);
    }

    @Override
    public void load() {
        onError2(new AdError2(999990, "yx: no SDK in this app"));
    }

    @Override
    public void show() {
        notifyNotLoaded();
    }
}
