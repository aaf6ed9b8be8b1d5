package com.torrino.sjmsdk.adSdk.core;

import android.app.Activity;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import ad.common.AdConfig;
import ad.common.AdError2;

/**
 * Stand-in for the SJM aggregator SDK's reward video adapter base (com.torrino.sjmsdk), written
 * from the ad layer's adapters that extend it: it keeps the slot's settings, passes the network's
 * events on to the slot listener and, while the ad is loading, hands a network error to the
 * dispatcher (AdapterListener) so that it tries the slot's next network.
 */
public abstract class SjmRewardVideoAdAdapter {
    /** The dispatcher that loads the slot's next network after an error. */
    public interface AdapterListener {
        void loadAdAtPosition(String positionId, String traceId, AdError2 error);
    }

    /** The dispatcher of a non-reward slot: it loads the slot's next network after an error. */
    public interface AdSourceErrorListener {
        void onAdSourceError(String positionId, String traceId, AdError2 error);
    }

    private final WeakReference<Activity> activityRef;
    public String posId;
    public AdConfig adListener;
    public boolean render;
    public AdapterListener adapterListener;
    public boolean adLoading;
    public boolean shown;
    public String userId;
    public String rewardName;
    public int rewardAmount;
    public String extra;
    public boolean needSecondVerity;
    public String sjm_pm;
    public String sjm_adID;
    public int show_count;
    public boolean confirm_dialog;
    public boolean clickSwitchValue;
    public int clickDelayValue;
    public int clickDurationValue;
    public int clickOpportunityValue;
    public int clickStyleValue;
    public int needUp;
    public JSONObject params;
    /** The slot's price (its "price" param, or the network's eCPM) and the share of it counted. */
    public int price;
    public float sharing = 0.8f;
    public String mediaExtra;
    private final AdData adData = new AdData();

    /** What is known of the loaded ad. */
    public static class AdData {
        public long expireTimestamp;
    }

    public SjmRewardVideoAdAdapter(Activity activity, String posId, AdConfig adListener, boolean render) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.adListener = adListener;
        this.render = render;
    }

    public abstract void loadAd();

    public abstract void showAD();

    public void showAD(Activity activity) {
        showAD();
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public AdConfig getRewardVideoListener() {
        return adListener;
    }

    public void destroy() {
    }

    public int getECPM() {
        return (int) (price * sharing);
    }

    public int getRealEcpm() {
        return price;
    }

    public AdData getAdData() {
        return adData;
    }

    /** Tells the network its ad won the slot's bidding. */
    public void sendWindInfo() {
    }

    /** Tells the network its ad lost the slot's bidding. */
    public void sendLossInfo(int winEcpm, int adnId, String adnName) {
    }

    public long getExpireTimestamp() {
        return 0;
    }

    public boolean hasShown() {
        return shown;
    }

    public void startShowAd() {
        shown = true;
    }

    // events of the network, passed on to the slot listener

    public void onSjmAdLoaded(String id) {
        adLoading = false;
        if (adListener != null) adListener.onSjmAdLoaded(id);
    }

    public void onSjmAdVideoCached() {
    }

    public void onSjmAdShow() {
        shown = true;
        if (adListener != null) {
            adListener.onAdShown();
            adListener.onVideoStart();
        }
    }

    public void onSjmAdClick() {
        if (adListener != null) adListener.onSjmAdClick();
    }

    public void onSjmAdReward(String tradeId) {
        if (adListener != null) {
            adListener.onRewardTrade(tradeId, userId);
            adListener.onRewardVerify(tradeId, userId, true);
        }
    }

    public void onSjmAdVideoComplete() {
        if (adListener != null) adListener.onVideoComplete();
    }

    public void onSjmAdClose() {
        if (adListener != null) adListener.onAdClosed();
    }

    /**
     * While loading, the dispatcher tries the slot's next network; once shown, the listener hears
     * of the error.
     */
    public void onSjmAdError(AdError2 error) {
        if (adLoading && adapterListener != null) {
            adLoading = false;
            adapterListener.loadAdAtPosition(posId, sjm_pm, error);
        } else if (adLoading) {
            notifyLoadFailed(error);
        } else if (adListener != null) {
            adListener.onAdError(error);
        }
    }

    public void notifyLoadFailed(AdError2 error) {
        adLoading = false;
        if (adListener != null) adListener.onAdLoadFailed(error);
    }

    // settings of the slot

    public void setAdapterListener(AdapterListener l) { this.adapterListener = l; }
    public void setAdLoading(boolean b) { this.adLoading = b; }
    public void setUserId(String s) { this.userId = s; }
    public void setRewardName(String s) { this.rewardName = s; }
    public void setRewardAmount(int i) { this.rewardAmount = i; }
    public void setExtra(String s) { this.extra = s; this.mediaExtra = s; }
    public void setNeedSecondVerity(boolean b) { this.needSecondVerity = b; }
    public void setSjm_pm(String s) { this.sjm_pm = s; }
    public void setSjm_adID(String s) { this.sjm_adID = s; }
    public void setShow_count(int i) { this.show_count = i; }
    public void setConfirm_dialog(boolean b) { this.confirm_dialog = b; }
    public void setNeedUp(int i) { this.needUp = i; }
    public void setParams(JSONObject o) { this.params = o; }
    public void setPlatAndId(String platform, String id) { this.sjm_pm = platform; this.sjm_adID = id; }
    public void setClickSwitchValue(boolean b) { this.clickSwitchValue = b; }
    public boolean isClickSwitchValue() { return clickSwitchValue; }
    public void setClickDelayValue(int i) { this.clickDelayValue = i; }
    public void setClickDurationValue(int i) { this.clickDurationValue = i; }
    public void setClickOpportunityValue(int i) { this.clickOpportunityValue = i; }
    public void setClickStyleValue(int i) { this.clickStyleValue = i; }
}
