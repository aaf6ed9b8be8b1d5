/*
 * Connects one MBridge native handler, created in the constructor with ad_num 1, to RewardAdBase.
 * loadAd starts a request only when none is pending, and the reply clears the flag. A non-empty
 * list yields a single AdWrapper around the first campaign, while an empty list or a load error
 * becomes error 1001. The same handler serves every request unless createHandler is called again.
 */
package app.ad.mbridge;

import android.app.Activity;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.util.List;
import java.util.Map;

import ad.common.AdError2;
import ad.reward.RewardAdBase;
import ad.wrapper.AdWrapper;
import ad.wrapper.NativeAdRequestListener;

/**
 * Loads one native campaign per request. requestInFlight prevents overlapping requests.
 */
public class NativeFeedAdapter extends RewardAdBase implements NativeListener.NativeAdListener {
    public String unitId;
    public MBNativeHandler nativeHandler;
    public NativeAdWrapper adWrapper;
    public boolean requestInFlight;
    public NativeFeedAdapter(Activity activity, String posId, String unitId, NativeAdRequestListener setting) {
        super(activity, posId, setting);
        this.unitId = unitId;
        createHandler();
    }

    @Override
    public void loadAd() {
        if (requestInFlight) {
            return ;
        }
        requestInFlight = true;
        // The flag is set before load so that a callback arriving during load still clears it
        // afterwards rather than being overwritten.
        requestLoad();

    }

    public void createHandler() {
        if(nativeHandler != null) {
            // Wrappers created from the old handler keep a reference to the handler released here.
            nativeHandler.release();
        }
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(placementId, unitId);
        properties.put("ad_num", 1);
        nativeHandler = new MBNativeHandler(properties, getActivity());
        nativeHandler.setAdListener(this);
    }
    public void requestLoad() {
        nativeHandler.load();
    }

    // methods from Mintegral Native AdListener
    @Override
    public void onAdLoaded(List list, int type) {
        requestInFlight = false;
        if(list != null && list.size() > 0) {
            // Only the first campaign is kept, even if the SDK returns more; it is also stored in
            // the adWrapper field.
            adWrapper = new NativeAdWrapper(nativeHandler, (Campaign) list.get(0));
            onAdShow(new AdWrapper(adWrapper));
        }else{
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
