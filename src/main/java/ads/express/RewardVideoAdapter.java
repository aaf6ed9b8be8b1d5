/*
 * Loads and shows a rewarded video ad through the shared SDK loader and reports each stage to the
 * SjmRewardVideoAdAdapter base. loadAd clears the loaded and cached flags and requests a vertical
 * video. onRewardVideoAdLoad stores the ad, attaches listeners and reports loaded, and the
 * parameterless cached callback marks the video cached. showAD plays the stored ad once and drops
 * it, and a verified reward is reported with the position id. The price and sharing ratio from
 * setParams feed the two eCPM getters.
 */
package ads.express;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import org.json.JSONObject;

import ad.common.AdConfig;
import ad.common.AdError2;

/**
 * 激励视频
 */
public class RewardVideoAdapter extends SjmRewardVideoAdAdapter implements TTAdNative.RewardVideoAdListener, TTAppDownloadListener, TTRewardVideoAd.RewardAdInteractionListener {
    public TTRewardVideoAd rewardVideoAd;
    public boolean adLoaded;
    public boolean cached = false;
    public boolean shown = false;
    public boolean expressSize = false;
    /**
     * This is a field initializer, which runs after the superclass constructor, so getActivity is
     * called on an already constructed base.
     */
    public AdNativeHolder adNativeHolder = AdNativeHolder.create(getActivity());

    @Override
    public void onRewardVideoCached() {
        cached = true;
        onSjmAdVideoCached();
    }

    @Override
    public void showAD() {
        showRewardAd();
    }

    @Override
    public void showAD(Activity activity) {
        showRewardAd();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {

    }

    public RewardVideoAdapter(Activity activity, String posId, AdConfig adConfig, boolean qxdMode) {
        super(activity, posId, adConfig, qxdMode);

        // With expressSize true, the loader takes the branch that sends a 500 by 500 express size
        // and the media extra.
        expressSize = true;
    }

    private void showRewardAd() {
        // This parses as (!cached && !adLoaded) || rewardVideoAd == null: showing needs a stored
        // ad and at least one of the loaded or cached flags, otherwise error 999001.
        if (!cached && !adLoaded || rewardVideoAd == null) {
            super.onSjmAdError(new AdError2(999001, "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\uff01\u6216\u8005\u89c6\u9891\u8d44\u6e90\u7f13\u5b58\u5230\u672c\u5730"));
            return;
        }
        rewardVideoAd.showRewardVideoAd(getActivity());
        // Dropping the reference makes a second showAD for the same load fail the check above
        // until the next load.
        rewardVideoAd = null;
        shown = true;
        super.startShowAd();
    }

    private void loadRewardAd() {
        if (!adNativeHolder.init(getActivity())) {
            super.onSjmAdError(new AdError2(999985, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            return;
        }
        AdSlot slot = null;
        if (expressSize) {
            slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setExpressViewAcceptedSize(500.0f, 500.0f).setUserID(userId).setMediaExtra(mediaExtra).setOrientation(TTAdConstant.VERTICAL).build();
        } else {
            slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setUserID(userId).setOrientation(TTAdConstant.VERTICAL).build();
        }
        // An exception thrown synchronously by the load request is reported as error 999995 rather
        // than passed to the caller.
        try {
            adLoaded = false;
            cached = false;
            adNativeHolder.adNative.loadRewardVideoAd(slot, this);
        } catch (Exception e) {
            super.onSjmAdError(new AdError2(999995, "SDK\u52a0\u8f7d\u5e7f\u544a\u51fa\u9519\uff01"));
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getECPM() {
        // The price scaled by the sharing ratio and truncated: with the defaults 400 and 0.8 this
        // is 320.
        return (int) (price * sharing);
    }

    @Override
    public long getExpireTimestamp() {
        return getAdData().expireTimestamp;
    }

    @Override
    public int getRealEcpm() {
        return price;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public void loadAd() {
        loadRewardAd();
    }

    @Override
    public void onAdClose() {
        super.onSjmAdClose();
    }

    @Override
    public void onAdShow() {
        super.onSjmAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        super.onSjmAdClick();
    }

    @Override
    public void onDownloadActive(long j, long j2, String str, String str2) {
    }

    @Override
    public void onDownloadFailed(long j, long j2, String str, String str2) {
    }

    @Override
    public void onDownloadFinished(long j, String str, String str2) {
    }

    @Override
    public void onDownloadPaused(long j, long j2, String str, String str2) {
    }

    @Override
    public void onError(int i, String str) {
        super.onSjmAdError(new AdError2(i, str));
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onInstalled(String str, String str2) {
    }

    @Override
    public void onRewardArrived(boolean z, int i, Bundle bundle) {
    }

    @Override
    public void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
        // Only a verified reward is passed on; an unverified callback is ignored.
        if (z) {
            super.onSjmAdReward(posId);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad is reported as error 99879 and leaves earlier state untouched.
        if (ad == null) {
            super.onSjmAdError(new AdError2(99879, "\u6ca1\u6709\u62c9\u53d6\u5230\u5e7f\u544a"));
            return;
        }
        rewardVideoAd = ad;
        // shown is reset so that hasShown reflects only the newly loaded ad.
        shown = false;
        adLoaded = true;
        rewardVideoAd.setRewardAdInteractionListener(this);
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            rewardVideoAd.setDownloadListener(this);
        }
        onSjmAdLoaded(posId);
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
        super.onSjmAdVideoComplete();
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void sendLossInfo(int i, int i2, String str) {
    }

    @Override
    public void sendWindInfo() {
    }

    @Override
    public void setParams(JSONObject json) {
        super.setParams(json);
        try {
            // A non-numeric value throws, is caught and keeps the previous sharing; a missing key
            // gives 0.8, and a missing price gives 400.
            sharing = Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            price = json.optInt("price", 400);
        } catch (Throwable e) {
        }
    }
}
