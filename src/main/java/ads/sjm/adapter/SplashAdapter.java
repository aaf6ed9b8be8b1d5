/*
 * Connects SplashLoader to SplashAdAdapter for splash ads. getLoader lazily builds one loader from
 * the platform, posId, timeout and ad type, and the container methods drive it: setContainer loads
 * and shows in one step, while attachContainer only shows. markClosed calls the loader's start
 * after the base close handling, and splash callbacks are relayed to the base class's loaded,
 * shown, dismissed, clicked, countdown and error hooks.
 */
package ads.sjm.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.SplashAdAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;
import ad.dsp.SplashListener;
import ad.dsp.SplashLoader;
import pairs.IndexedText;

public class SplashAdapter extends SplashAdAdapter implements SplashListener {
    public SplashLoader loader;
    /**
     * Ad type kept for the loader's constructor; it is read only when getLoader first builds the
     * loader.
     */
    public int adType2;

    public SplashAdapter(Activity activity, SplashAdListener adListener, String posId, int timeoutMs, int adType) {
        super(activity, adListener, posId, timeoutMs);
        this.adType2 = adType;
    }

    @Override
    public void markClosed() {
        super.markClosed();
        // Calling getLoader here creates the loader if it does not exist yet, then start() is
        // invoked on it.
        if (this.getLoader() != null) this.loader.start();
    }

    @Override
    public void setContainer(ViewGroup container) {
        // The container is stored through the base attachContainer, not the override below, so
        // only loadAndShow reaches the loader from this path.
        super.attachContainer(container);
        if (this.getLoader() != null) {
            this.loader.loadAndShow(container);
        }
    }

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
        if (this.getLoader() != null) {
            this.loader.show(container);
        }
    }

    public final SplashLoader getLoader() {
        if (this.loader == null) {
            this.loader = new SplashLoader(this.getActivity(), this, this.platform, this.posId, this.timeoutMs, this.adType2);
        }
        return this.loader;
    }

    @Override
    public void onSplashLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onSplashExposed() {
    }

    @Override
    public void onSplashShown() {
        super.onAdShown();
    }

    @Override
    public void onSplashDismissed() {
        super.onAdDismissed2();
    }

    @Override
    public void onSplashClicked() {
        super.onAdClicked2();
    }

    @Override
    public void onSplashTimeOver() {
        super.onCountdownFinished();
    }

    @Override
    public void onSplashError(IndexedText error) {
        super.onAdError(new AdError2(error.getIndex(), error.getText()));
    }
}
