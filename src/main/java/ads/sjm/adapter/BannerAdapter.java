/*
 * Adapts the DSP BannerLoader to the SjmBannerAdBase lifecycle. load builds one loader bound to
 * the current container and ad type and asks it to load, and the loader reports back through the
 * BannerListener methods, which are relayed to the base class's notify, loaded and error hooks.
 */
package ads.sjm.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.SjmBannerAdBase;
import ad.common.AdError2;
import ad.common.AdSlotParams;
import ad.dsp.BannerListener;
import ad.dsp.BannerLoader;
import pairs.IndexedText;

public class BannerAdapter extends SjmBannerAdBase implements BannerListener {
    /**
     * Ad type handed unchanged to the BannerLoader when it is first created.
     */
    public int adType;
    public BannerLoader bannerLoader;

    public BannerAdapter(Activity activity, String posId, AdSlotParams params, int adType) {
        // Passes a null container, so load() does nothing while the base class's adContainer stays
        // null.
        this(activity, posId, params, null, adType);
    }

    public BannerAdapter(Activity activity, String posId, AdSlotParams params, ViewGroup adContainer, int adType) {
        super(activity, posId, params, adContainer);
        this.adType = adType;
    }

    @Override
    public void load() {
        // The banner can only be loaded once a container has been supplied
        if (adContainer != null) {
            // The loader is created once and reused, so a container or ad type changed after the
            // first load is not passed to it.
            if (bannerLoader == null) {
                bannerLoader = new BannerLoader(this.getActivity(), adToken, posId, this, adContainer, adType);
            }
            bannerLoader.load();
        }
    }

    @Override
    public void onBannerClose() {
        super.notifyClose();
    }

    @Override
    public void onBannerClick() {
        super.notifyClick();
    }

    @Override
    public void onBannerLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onBannerError(IndexedText error) {
        // Loader errors are converted from IndexedText's index and text into an AdError2 code and
        // message.
        super.onError2(new AdError2(error.getIndex(), error.getText()));
    }

    @Override
    public void onBannerShow() {
        super.notifyShow();
    }
}
