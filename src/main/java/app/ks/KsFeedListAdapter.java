package app.ks;

import android.app.Activity;

import ad.adapter.SjmNativeAdBase;
import ad.common.AdError2;
import ad.common.AdSlotNative;

/**
 * Native list adapter of the "ks" network. The app carries no Kuaishou feed list adapter, so a load reports the
 * network's absence and the dispatcher goes on to the slot's next network.
 */
public class KsFeedListAdapter extends SjmNativeAdBase {
    public KsFeedListAdapter(Activity activity, String posId, AdSlotNative params) {
        super(activity, posId, params);
    }

    @Override
    public void setShowCount(int count) {
        onError2(new AdError2(999990, "ks: no native ad list in this app"));
    }
}
