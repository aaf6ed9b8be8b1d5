/*
 * Loads a batch of unified native ads from the GDT SDK and delivers all of them as a list of
 * AdWrapper objects. onStatusChanged is the entry point: it stores the requested count, marks a
 * load in progress and calls loadAd, while calls that arrive with loading set are dropped. The SDK
 * answers through onADLoaded or onNoAD, both of which clear loading; an empty result becomes error
 * 1000.
 */
package app.ads.nativead;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.gdt.AdConstants;
import ad.reward.RewardAdSimpleBase;
import ad.wrapper.AdWrapper;
import ad.wrapper.NativeFeedListener;
import ad.common.AdError2;

public class GdtNativeBatchAdapter extends RewardAdSimpleBase implements NativeADUnifiedListener {

    public int adCount;
    public NativeUnifiedAD nativeAd;
    public boolean loading;
    public AdWrapper adResponse;

    {
        adCount = 1;
    }

    public GdtNativeBatchAdapter(Activity activity, String placementId, NativeFeedListener listener) {
        super(activity, placementId, listener);
        initNativeAd();
    }

    @Override
    public void onStatusChanged(int count) {
        // A count passed while a load is pending is discarded, not queued; for example
        // onStatusChanged(3) during a load of 1 leaves adCount at 1.
        if (loading) return;
        if (adResponse != null) {
            adResponse.destroy();
        }
        adCount = count;
        loading = true;
        loadAd();
    }

    public void loadAd() {
        nativeAd.loadData(adCount);
    }

    public void initNativeAd() {
        nativeAd = new NativeUnifiedAD(getActivity(), placementId, this);
        nativeAd.setMinVideoDuration(AdConstants.MIN_VIDEO_DURATION);
        nativeAd.setMaxVideoDuration(AdConstants.MAX_VIDEO_DURATION);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        if (ads != null && ads.size() > 0) {
            // Every result clears loading, as does onNoAD, so later onStatusChanged calls can load
            // again.
            loading = false;
            wrapAndDeliver(ads);
        } else {
            loading = false;
            onAdError(new AdError2(1000, "广告数据为空"));
        }
    }

    private void wrapAndDeliver(List<NativeUnifiedADData> ads) {
        List<AdWrapper> list = new ArrayList<>();
        // Every returned ad is wrapped, each holder muted according to rewardGranted, and the
        // whole list goes to onAdShow in one call.
        for (NativeUnifiedADData adData : ads) {
            NativeAdDataHolder holder = new NativeAdDataHolder(adData);
            holder.setMuted(rewardGranted);
            list.add(new AdWrapper(holder));
        }
        onAdShow(list);
    }

    @Override
    public void onNoAD(AdError error) {
        loading = false;
        onAdError(new AdError2(error.getErrorCode(), error.getErrorMsg()));
    }
}
