package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import ad.common.AdError2;
import ad.common.SplashAdListener;
import adlog.AdLog;
import adlog.AdLogEvent;

/**
 * Base of the splash adapters: one network's splash ad for one slot. The network's events go to
 * the slot listener; an error while the ad is loading goes to the dispatcher (rewardListener),
 * which tries the slot's next network, and else to the listener.
 */
public abstract class SplashAdAdapter extends SjmAdBase {
    private final WeakReference<Activity> activityRef;
    public SplashAdListener listener;
    public String posId;
    public String codeId;
    public int timeoutMs;
    public ViewGroup container;
    public boolean closed;
    public boolean finished;
    public boolean loading;
    public float clickAreaRatio = 0.8f;
    public int minWidth = 400;
    public SjmRewardVideoAdAdapter.AdapterListener rewardListener;
    public int adType;
    public String platform;
    public boolean skipEnabled;
    public int skipDelay;
    public int skipDuration;
    public int skipStyle;
    public boolean skipHidden;
    public JSONObject extraJson;
    public AdLog adEventInfo;

    public SplashAdAdapter(Activity activity, SplashAdListener listener, String posId, int timeoutMs) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.posId = posId;
        this.codeId = posId;
        this.timeoutMs = timeoutMs;
        this.adEventInfo = new AdLogEvent(null, posId);
        this.adEventInfo.adType = "Splash";
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public SplashAdListener getListener() {
        return listener;
    }

    /** Shows the loaded ad in the container. */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /** Loads the ad for the container, to show it there once loaded. */
    public void attachContainer(ViewGroup container) {
        this.container = container;
    }

    /** Loads the ad without showing it (a bidding round). */
    public void markClosed() {
        this.closed = true;
    }

    /** Starts a load (the network adapters load on their own call). */
    public void loadAd() {
        loading = true;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setExtraJson(JSONObject json) {
        this.extraJson = json;
    }

    public void sendLossInfo(int winEcpm, int adnId, String adnName) {
    }

    public void onReady() {
    }

    public void setRewardListener(SjmRewardVideoAdAdapter.AdapterListener l) { this.rewardListener = l; }
    public void setAdType(int t) { this.adType = t; }
    public void setLoading(boolean b) { this.loading = b; }
    public void setSkipEnabled(boolean b) { this.skipEnabled = b; }
    public boolean isSkipEnabled() { return skipEnabled; }
    public void setSkipDelay(int i) { this.skipDelay = i; }
    public void setSkipDuration(int i) { this.skipDuration = i; }
    public void setSkipStyle(int i) { this.skipStyle = i; }
    public void setSkipHidden(boolean b) { this.skipHidden = b; }

    public void onAdStart(String platform, String placement) {
        this.platform = platform;
        adEventInfo.placement = platform;
        adEventInfo.adId = placement;
        log("Event_Start", "onSjmAdStart");
    }

    private void log(String event, String message) {
        Activity a = getActivity();
        adEventInfo.addEventWithMessage(event, message);
        if (a != null) onSjmPushLog(a, adEventInfo);
    }

    // events of the network, passed on to the slot listener

    public void onAdLoaded() {
        loading = false;
        log("Event_Load", "onSjmAdLoaded");
        if (listener != null) listener.onAdLoaded();
    }

    public void onAdShown() {
        log("Event_Show", "onSjmAdShow");
        if (listener != null) listener.onAdShow();
    }

    public void onAdClicked2() {
        log("Event_Click", "onSjmAdClicked");
        if (listener != null) listener.onAdClick();
    }

    public void onAdDismissed2() {
        finished = true;
        if (listener != null) listener.onAdClosed();
    }

    public void onCountdownFinished() {
        finished = true;
        if (listener != null) listener.onAdClosed();
    }

    public void onAdError(AdError2 error) {
        log("Event_Error", error.getCode() + ":" + error.getMessage());
        if (loading && rewardListener != null) {
            loading = false;
            rewardListener.loadAdAtPosition(posId, platform, error);
        } else {
            finished = true;
            if (listener != null) listener.onAdFailed(error);
        }
    }
}
