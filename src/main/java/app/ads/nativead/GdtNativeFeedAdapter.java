/*
 * Loads unified native ads from the GDT SDK for the native-ad base class and builds a
 * NativeAdViewBinder for each one. setShowCount stores the count and calls destroy, which releases
 * any previous adResponse and starts a load unless one is already pending. onADLoaded clears
 * loading, attaches the download confirm listener when biddingEnabled is set, builds the binders
 * and calls notifyClose; onNoAD clears loading and reports through onError2.
 */
package app.ads.nativead;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.torrino.sjmsdk.adSdk.tgdt.confirm.DownloadConfirmHelper;

import java.util.ArrayList;
import java.util.List;

import ad.gdt.AdConstants;
import ad.wrapper.AdWrapper;
import ad.adapter.SjmNativeAdBase;
import ad.common.AdError2;
import ad.common.AdSlotNative;

public class GdtNativeFeedAdapter extends SjmNativeAdBase implements
        NativeADUnifiedListener {

    /**
     * initNativeAd passes posId to the SDK, not this field.
     */
    public String placementId = "test";
    public int adCount = 1;
    public NativeUnifiedAD nativeAd;
    public boolean loading;
    public AdWrapper adResponse;

    public GdtNativeFeedAdapter(Activity activity, String placementId,
            AdSlotNative slot) {
        super(activity, placementId, slot);
        initNativeAd();
    }

    @Override
    public void setShowCount(int count) {
        adCount = count;
        destroy();
    }

    public void destroy() {
        // Returns while a load is in flight. loading is cleared in onADLoaded and in onNoAD.
        if (loading) return;
        if (adResponse != null) {
            adResponse.destroy();
        }
        loading = true;
        loadAd();
    }

    public void loadAd() {
            nativeAd.loadData(adCount);
    }

    public void initNativeAd() {
        nativeAd = new NativeUnifiedAD(getActivity(), posId, this);
        nativeAd.setMinVideoDuration(AdConstants.MIN_VIDEO_DURATION);
        nativeAd.setMaxVideoDuration(AdConstants.MAX_VIDEO_DURATION);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // loading is cleared before the emptiness check, so an empty result also lets the next
        // setShowCount load again.
        loading = false;
        if (ads != null && !ads.isEmpty()) {
            List<NativeAdViewBinder> uiList = new ArrayList<>();

            for (NativeUnifiedADData ad : ads) {
                if (biddingEnabled) {
                    ad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                // Each binder inflates its layout and binds the ad inside its constructor.
                NativeAdViewBinder viewBinder = new NativeAdViewBinder(getActivity(), ad);
                uiList.add(viewBinder);
            }
            // notifyClose runs only when at least one ad arrived; an empty or null list calls no
            // listener.
            notifyClose();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        loading = false;
        onError2(new AdError2(error.getErrorCode(), error.getErrorMsg()));
    }
}
