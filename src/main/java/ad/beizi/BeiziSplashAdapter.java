package ad.beizi;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.SplashAdAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;

/**
 * Splash adapter of the "beizi" network. The app carries no beizi splash SDK, so a load reports the
 * network's absence and the dispatcher goes on to the slot's next network.
 */
public class BeiziSplashAdapter extends SplashAdAdapter {
    public BeiziSplashAdapter(Activity activity, SplashAdListener listener, String posId, int timeoutMs) {
        super(activity, listener, posId, timeoutMs);
    }

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
        onAdError(new AdError2(999990, "beizi: no SDK in this app"));
    }

    @Override
    public void markClosed() {
        super.markClosed();
        onAdError(new AdError2(999990, "beizi: no SDK in this app"));
    }
}
