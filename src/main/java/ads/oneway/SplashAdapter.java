/*
 * Adapts the OneWay splash ad to the SDK's splash base. Supplying a container through either
 * setContainer or attachContainer builds a fresh OWSplashAd for the placement with this object as
 * listener and starts loading it at once.
 */
package ads.oneway;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;

import ad.common.SplashAdListener;

import ad.adapter.SplashAdAdapter;

public class SplashAdapter extends SplashAdAdapter implements OWSplashAdListener {

    public OWSplashAd splashAd;
    public boolean loaded = false;

    public SplashAdapter(Activity activity, SplashAdListener splashAdListener, String posId, int timeoutSecond) {
        super(activity, splashAdListener, posId, timeoutSecond);

    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        super.setContainer(viewGroup);

        loaded = false;
        // Each call replaces any earlier splashAd, and the timeout passed is timeoutMs times 1000;
        // only this path resets loaded.
        splashAd = new OWSplashAd(getActivity(), posId,this,timeoutMs*1000);
        splashAd.loadSplashAd();
    }

    @Override
    public void markClosed() {
        super.markClosed();
    }

    @Override
    public void attachContainer(ViewGroup viewGroup) {
        super.attachContainer(viewGroup);

        splashAd = new OWSplashAd(getActivity(), posId,this,timeoutMs*1000);
        splashAd.loadSplashAd();
    }
}
