/*
 * Wraps InterstitialLoader for SjmInterstitialAdBase. load creates or reuses the loader and
 * requests an ad, show displays it at most once per load, and the loader's InterstitialListener
 * callbacks are relayed to the base class's close, error, loaded, click and show hooks.
 */
package ads.sjm.adapter;

import android.app.Activity;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;
import ad.dsp.InterstitialListener;
import ad.dsp.InterstitialLoader;
import pairs.IndexedText;

public class RewardVideoAdapter extends SjmInterstitialAdBase implements InterstitialListener {
    public InterstitialLoader loader;
    /**
     * Set to true when show() displays the ad and back to false by load(), so it records whether
     * the current ad has already been shown.
     */
    public boolean loading;

    public RewardVideoAdapter(Activity activity, String posId, AdSlot2 slot) {
        super(activity, posId, slot);
        this.loading = false;
    }

    @Override
    public void onInterstitialClose() {
        notifyClose();
    }

    public final InterstitialLoader getLoader() {
        if (this.loader == null) {
            this.loader = new InterstitialLoader(getActivity(), this, adToken, posId);
        }
        return this.loader;
    }

    @Override
    public void show() {
        InterstitialLoader loader = getLoader();
        if (loader != null) {
            // An ad can be shown only once per load
            if (!this.loading) {
                // Example: load, show, show produces one loader.show() and one notifyAlreadyShown;
                // another load makes show work again.
                this.loader.show();
                this.loading = true;
            } else {
                this.notifyAlreadyShown();
            }
        } else {
            this.notifyNotLoaded();
        }
    }

    @Override
    public void load() {
        InterstitialLoader loader = this.getLoader();
        loader.load();
        // The flag is cleared as soon as the request is issued, not when onInterstitialLoaded
        // arrives.
        this.loading = false;
    }

    @Override
    public void onInterstitialError(IndexedText error) {
        onError2(new AdError2(error.getIndex(), error.getText()));
    }

    @Override
    public void onInterstitialLoaded() {
        onAdLoaded();
    }

    @Override
    public void onInterstitialClick() {
        notifyClick();
    }

    @Override
    public void onInterstitialShow() {
        notifyShow();
    }
}
