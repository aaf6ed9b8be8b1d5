package ad.adapter3;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.SplashAdAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;

/**
 * Bidding loader of a splash slot (several networks at once, the best price wins). The app
 * carries no bidding, so a load reports that and SplashAd2 loads the slot through its plain list.
 */
public class SplashLoader extends SplashAdAdapter {
    public SplashLoader(Activity activity, SplashAdListener listener, String posId, int timeoutMs) {
        super(activity, listener, posId, timeoutMs);
    }

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
        onAdError(new AdError2(999991, "no bidding in this app"));
    }

    @Override
    public void markClosed() {
        super.markClosed();
        onAdError(new AdError2(999991, "no bidding in this app"));
    }
}
