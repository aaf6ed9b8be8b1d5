/*
 * Loads a batch of native ads with NativeLoader when onStatusChanged is called and returns them as
 * a list of AdWrapper objects. onStatusChanged records the requested count and starts a request
 * unless one is already in flight. The result callback wraps each NativeAd in NativeAdData and
 * AdWrapper and passes the list to onAdShow, while an empty result or a loader error clears the
 * flag and calls onAdError.
 */
package ads.sjm.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import ad.common.AdError2;
import ad.dsp.NativeAd;
import ad.dsp.NativeLoader;
import ad.wrapper.AdWrapper;
import ad.wrapper.NativeFeedListener;
import ad.reward.RewardAdSimpleBase;
import pairs.IndexedText;

public class NativeListAdapter extends RewardAdSimpleBase implements NativeLoader.Listener {
    public NativeLoader loader;
    public boolean requestInFlight;
    /**
     * Static, so the last requested count is shared by every instance and overwritten by each
     * accepted onStatusChanged call.
     */
    public static int adCount = 1;

    public NativeListAdapter(Activity activity, String posId, NativeFeedListener listener) {
        super(activity, posId, listener);
        this.initLoader();
    }

    public void initLoader() {
        if (this.loader == null) {
            this.loader = new NativeLoader(this.getActivity(), this.placementId, this.placementId, this);
        }
    }

    @Override
    public void onStatusChanged(int count) {
        if (this.requestInFlight) {
            return;
        }
        // Example: onStatusChanged(3) stores 3 and requests three ads; a call made while that
        // request is pending returns early and leaves adCount at 3.
        adCount = count;
        this.requestInFlight = true;
        this.requestAds();
    }

    public void requestAds() {
        this.loader.load(adCount);
    }

    @Override
    public void onNativeAdLoaded(List list) {
        if (list != null && list.size() > 0) {
            // The flag is cleared on every result, including empty lists and errors, so
            // later onStatusChanged calls start a new request.
            this.requestInFlight = false;
            List<AdWrapper> ads = new ArrayList<AdWrapper>();
            for (NativeAd ad : (List<NativeAd>) list) {
                NativeAdData adData = new NativeAdData(ad);
                ads.add(new AdWrapper(adData));
            }
            onAdShow(ads);
        } else {
            this.requestInFlight = false;
            // A null or empty list is reported as error code 1000.
            AdError2 error = new AdError2(1000, "广告数据为空");
            onAdError(error);
        }
    }

    @Override
    public void onNativeAdError(IndexedText error) {
        this.requestInFlight = false;
        onAdError(new AdError2(error.getIndex(), error.getText()));
    }
}
