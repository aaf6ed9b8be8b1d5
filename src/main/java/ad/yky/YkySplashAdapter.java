package ad.yky;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.SplashAdAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;

/**
 * Splash adapter of the "yky" network. The app carries no yky splash SDK, so a load reports the
 * network's absence and the dispatcher goes on to the slot's next network.
 */
public class YkySplashAdapter extends SplashAdAdapter {
    public YkySplashAdapter(Activity activity, SplashAdListener listener, String posId, int timeoutMs) {
        super(activity, listener, posId, timeoutMs);
    }

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
        onAdError(new AdError2(999990, "yky: no SDK in this app"));
    }

    @Override
    public void markClosed() {
        super.markClosed();
        onAdError(new AdError2(999990, "yky: no SDK in this app"));
    }
}
