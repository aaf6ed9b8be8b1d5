/*
 * Requests a batch of MBridge native campaigns and hands them to the base class as a list of
 * AdWrapper objects. onStatusChanged supplies the batch size and starts a load unless one is
 * already pending. Each load releases the previous handler and builds a new one whose properties
 * carry that size. Success, an empty result and a load error all clear requestInFlight, so the
 * next status change can start a new request.
 */
package app.ad.mbridge;

import android.app.Activity;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.common.AdError2;
import ad.reward.RewardAdSimpleBase;
import ad.wrapper.AdWrapper;
import ad.wrapper.NativeFeedListener;

public class NativeBatchAdapter extends RewardAdSimpleBase implements NativeListener.NativeAdListener {
    public String unitId;
    public MBNativeHandler nativeHandler;
    public NativeAdWrapper adWrapper;
    public boolean requestInFlight;

    public int adNum = 1;

    @Override
    public void onStatusChanged(int status) {
        if (requestInFlight) {
            return;
        }
        // The incoming status becomes the ad_num property of the next handler; for example, status
        // 3 asks for three campaigns.
        this.adNum = status;
        requestInFlight = true;
        loadAd();
    }

    public void createHandler() {
        if (nativeHandler != null) {
            // Every wrapper from the previous batch holds this handler, and it is released here
            // once the next load begins.
            nativeHandler.release();
        }
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(placementId, unitId);
        properties.put("ad_num", adNum);
        nativeHandler = new MBNativeHandler(properties, getActivity());
        nativeHandler.setAdListener(this);
    }
    public NativeBatchAdapter(Activity activity, String posId, String unitId, NativeFeedListener setting) {
        super(activity, posId, setting);
        this.unitId = unitId;
    }
    public void loadAd() {
        createHandler();
        // Calling loadAd directly skips the requestInFlight guard that onStatusChanged applies.
        nativeHandler.load();
    }

    // methods from Mintegral Native AdListener
    @Override
    public void onAdLoaded(List list, int type) {

        if (list != null && list.size() > 0) {
            requestInFlight = false;

            List list1 = new ArrayList();
            for (Object l : list) {
                // Each element is cast to Campaign, and all wrappers in one batch share the same
                // handler.
                NativeAdWrapper adWrapper = new NativeAdWrapper(nativeHandler, (Campaign) l);
                list1.add(new AdWrapper(adWrapper));
            }

            onAdShow(list1);
        } else {
            requestInFlight = false;
            // A null or empty list is reported as error 1001 rather than as an empty batch.
            onAdError(new AdError2(1001, "没有广告数据"));
        }
    }

    @Override
    public void onAdLoadError(String message) {
        requestInFlight = false;
        onAdError(new AdError2(1001, message));
    }

    @Override
    public void onAdClick(Campaign campaign) {
    }

    @Override
    public void onAdFramesLoaded(List list) {
    }

    @Override
    public void onLoggingImpression(int type) {
    }
}
