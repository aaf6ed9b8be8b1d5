package ad.yky;

import android.app.Activity;

import ad.adapter.SjmNativeAdBase;
import ad.common.AdError2;
import ad.common.AdSlotNative;

/**
 * Native list adapter of the "yky" network. The app carries no yky SDK, so a load reports the
 * network's absence and the dispatcher goes on to the slot's next network.
 */
public class YkyNativeAdapter extends SjmNativeAdBase {
    public YkyNativeAdapter(Activity activity, String posId, AdSlotNative params) {
        super(activity, posId, params);
    }

    @Override
    public void setShowCount(int count) {
        onError2(new AdError2(999990, "yky: no native ad list in this app"));
    }
}
