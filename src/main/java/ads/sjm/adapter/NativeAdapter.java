/*
 * Loads one native ad at a time through NativeLoader and hands it to RewardAdBase, wrapped as
 * NativeAdData inside an AdWrapper. The constructor creates the loader, loadAd sets
 * requestInFlight and asks for one ad, and the loaded and error callbacks clear the flag before
 * reporting through onAdShow or onAdError.
 */
package ads.sjm.adapter;

import android.app.Activity;

import java.util.List;

import ad.common.AdError2;
import ad.dsp.NativeAd;
import ad.dsp.NativeLoader;
import ad.wrapper.AdWrapper;
import ad.wrapper.NativeAdRequestListener;
import ad.reward.RewardAdBase;
import pairs.IndexedText;

public class NativeAdapter extends RewardAdBase implements NativeLoader.Listener {
    public NativeLoader loader;
    public boolean requestInFlight;

    public NativeAdapter(Activity activity, String posId, NativeAdRequestListener listener) {
        super(activity, posId, listener);
        // The loader has to exist before loadAd runs, because loadNativeAd calls it without a null
        // check.
        this.initLoader();
    }

    public void initLoader() {
        if (this.loader == null) {
            // placementId is passed for both of the loader's id arguments.
            this.loader = new NativeLoader(this.getActivity(), this.placementId, this.placementId, this);
        }
    }

    @Override
    public void loadAd() {
        // requestInFlight is cleared when a load result or an error arrives; until then,
        // later loadAd calls return here.
        if (this.requestInFlight) {
            return;
        }
        this.requestInFlight = true;
        this.loadNativeAd();
    }

    public void loadNativeAd() {
        this.loader.load(1);
    }

    @Override
    public void onNativeAdLoaded(List list) {
        this.requestInFlight = false;
        // A null or empty list clears the flag but reports nothing, so no error callback fires in
        // that case.
        if (list != null && list.size() > 0) {
            NativeAd ad = (NativeAd) list.get(0);
            this.addNativeAd(ad);
        }
    }

    public final void addNativeAd(NativeAd adItem) {
        NativeAdData adData = new NativeAdData(adItem);
        AdWrapper adWrapper = new AdWrapper(adData);
        // A successfully loaded ad is delivered through onAdShow.
        this.onAdShow(adWrapper);
    }

    @Override
    public void onNativeAdError(IndexedText error) {
        this.requestInFlight = false;
        this.onAdError(new AdError2(error.getIndex(), error.getText()));
    }
}
