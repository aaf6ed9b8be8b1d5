package ad.gdt;

import android.app.Activity;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;

/**
 * Interstitial adapter of the "gdt" network. The app carries no gdt interstitial SDK, so a load
 * reports the network's absence and the dispatcher goes on to the slot's next network.
 */
public class GdtInterstitialAdapter extends SjmInterstitialAdBase {
    public GdtInterstitialAdapter(Activity activity, String posId, AdSlot2 listener) {
        super(activity, posId, listener);
    }

    @Override
    public void load() {
        onError2(new AdError2(999990, "gdt: no SDK in this app"));
    }

    @Override
    public void show() {
        notifyNotLoaded();
    }
}
