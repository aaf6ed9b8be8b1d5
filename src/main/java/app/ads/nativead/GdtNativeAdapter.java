/*
 * Loads one unified native ad from the GDT SDK and hands it to the RewardAdBase listener wrapped
 * in an AdWrapper. The SDK callback onADLoaded posts the first ad as a message to WeakHandler,
 * whose handleMessage calls wrapAndDeliver on the handler's thread. The handler holds the adapter
 * weakly, so an adapter that has been collected drops the ad. No-ad results are converted to
 * AdError2 and passed to onAdError.
 */
package app.ads.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.List;

import ad.gdt.AdConstants;
import ad.reward.RewardAdBase;
import ad.wrapper.AdWrapper;
import ad.wrapper.NativeAdRequestListener;
import ad.common.AdError2;

public class GdtNativeAdapter extends RewardAdBase implements NativeADUnifiedListener {

    public WeakHandler handler;
    public NativeUnifiedAD nativeAd;
    public boolean destroyed;
    public AdWrapper adResponse;

    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * created the adapter, so delivery runs on that thread.
     */
    public static class WeakHandler extends Handler {
        public WeakReference activityRef;

        public WeakHandler(GdtNativeAdapter adapter) {
            activityRef = new WeakReference(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 0 carry an ad; any other message is ignored.
            if (msg.what == 0) {
                NativeUnifiedADData adData = (NativeUnifiedADData) msg.obj;
                GdtNativeAdapter adapter = (GdtNativeAdapter) activityRef.get();
                if (adapter != null) {
                    adapter.wrapAndDeliver(adData);
                }
            }
        }
    }

    public GdtNativeAdapter(Activity activity, String placementId, NativeAdRequestListener listener) {
        super(activity, placementId, listener);
        handler = new WeakHandler(this);
        initNativeAd();
    }

    @Override
    public void loadAd() {
        // destroyed works as a one-shot flag: it is set before requestAd, so only the first call
        // loads and later calls return at once.
        if (destroyed) return;
        if (adResponse != null) {
            adResponse.destroy();
        }
        destroyed = true;
        requestAd();
    }

    public void initNativeAd() {
        nativeAd = new NativeUnifiedAD(getActivity(), placementId, this);
        nativeAd.setMinVideoDuration(AdConstants.MIN_VIDEO_DURATION);
        nativeAd.setMaxVideoDuration(AdConstants.MAX_VIDEO_DURATION);
    }

    public void requestAd() {
        nativeAd.loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null or empty result returns without calling any listener.
        if (ads == null || ads.size() <= 0) return;
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = ads.get(0);
        handler.sendMessage(msg);
    }

    public final void wrapAndDeliver(NativeUnifiedADData adData) {
        NativeAdDataHolder holder = new NativeAdDataHolder(adData);
        // The holder's muted flag copies rewardGranted from the base class.
        holder.setMuted(rewardGranted);
        onAdShow(new AdWrapper(holder));
    }

    @Override
    public void onNoAD(AdError error) {
        onAdError(new AdError2(error.getErrorCode(), error.getErrorMsg()));
    }
}
