package app.ks;

import android.app.Activity;

import ad.common.AdError2;
import ad.reward.RewardAdSimpleBase;
import ad.wrapper.NativeFeedListener;

/**
 * Native list adapter of the "ks" network for the sized loader. The app carries no Kuaishou native
 * list adapter, so a load reports the network's absence and the loader goes on to the slot's next
 * network.
 */
public class KsNativeListAdapter extends RewardAdSimpleBase {
    public KsNativeListAdapter(Activity activity, String posId, NativeFeedListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public void onStatusChanged(int count) {
        onAdError(new AdError2(999990, "ks: no native ad list in this app"));
    }
}
