/*
 * Drives a RewardVideoAd for the JS bridge, acting as its AdConfig listener. The three-argument
 * constructor uses the ad's defaults, while the six-argument one also sets sid, placement id and
 * async mode. Each listener callback becomes a named event through notifyCallback. Click, load,
 * reward and trade-id events are also sent as a broadcast with action SjmSDK_Message, an event
 * extra and, except for clicks, an adId extra.
 */
package ads.sjm.bridge;

import android.app.Activity;
import android.content.Intent;

import ad.common.AdConfig;
import ad.common.AdError2;
import ad.api.RewardVideoAd;

public class JsRewardVideoAdapter extends JsBaseAdapter implements AdConfig {
    public RewardVideoAd rewardVideo;

    public JsRewardVideoAdapter(Activity context, String sourceId, JsAdCallback callback) {
        super(context, sourceId, callback);
        rewardVideo = new RewardVideoAd(context, sourceId, this);
    }

    public JsRewardVideoAdapter(Activity activity, String sourceId, String sid, String placementId, int isAsync, JsAdCallback callback) {
        super(activity, sourceId, callback);

        rewardVideo = new RewardVideoAd(activity, sourceId, this);

        // The setters run after the RewardVideoAd exists but before any load, so they apply from
        // the first request.
        rewardVideo.setSid(sid);
        rewardVideo.setPlacementId(placementId);
        rewardVideo.setAsyncMode(isAsync);
    }

    @Override
    public void onAdError(AdError2 error) {
        notifyCallback("onSjmAdError", error.getMessage());
    }

    @Override
    public void onAdExpose() {
        notifyCallback("onSjmAdExpose", "");
    }

    @Override
    public void onAdShow() {
        notifyCallback("onSjmAdShow", "");
    }

    @Override
    public void onAdVideoComplete() {
        notifyCallback("onSjmAdVideoComplete", "");
    }

    @Override
    public void onAdClose() {
        notifyCallback("onSjmAdClose", "");
    }

    @Override
    public void onAdVideoCached() {
        notifyCallback("onSjmAdVideoCached", "");
    }

    @Override
    public void onAdShowError(AdError2 error) {
        notifyCallback("onSjmAdShowError", error.getMessage());
    }

    @Override
    public void onSjmAdClick() {
        // The broadcast is sent before the JS callback runs, but receivers run asynchronously and
        // may see it after the callback.
        sendClickBroadcast();
        notifyCallback("onSjmAdClick", "");
    }

    @Override
    public void onSjmAdLoaded(String code) {
        // The loaded code goes into both the broadcast's adId extra and the callback payload.
        sendLoadedBroadcast(code);
        notifyCallback("onSjmAdLoaded", code);
    }

    @Override
    public void onAdReward(String reward, String extra) {
        // Only the reward string is forwarded; the extra argument is dropped.
        sendRewardBroadcast(reward);
        notifyCallback("onSjmAdReward", reward);
    }

    @Override
    public void onAdTradeId(String adId, String current, boolean position) {
        // Only adId is forwarded; current and position are not used.
        sendTradeIdBroadcast(adId);
        notifyCallback("onSjmAdTradeId", adId);
    }

    @Override
    public void load() {
        if (rewardVideo != null) rewardVideo.loadAd();
    }

    @Override
    public void show() {
        if (rewardVideo != null) rewardVideo.showAd();
    }

    // The broadcasts below are limited to the app's own package
    public void sendRewardBroadcast(String adId) {
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.setPackage(activity.getPackageName());
        // Broadcast event names end in 1 to tell them apart from the callback event names, except
        // the trade-id broadcast, which reuses onSjmAdTradeId.
        intent.putExtra("event", "onSjmAdReward1");

        // The reward string from onAdReward is sent under the adId key.
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }

    public void sendClickBroadcast() {
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onSjmAdClick1");
        // Click broadcasts carry no adId extra.
        activity.sendBroadcast(intent);
    }

    public void sendLoadedBroadcast(String adId) {
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onSjmAdLoaded1");

        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }

    public void sendTradeIdBroadcast(String adId) {
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onSjmAdTradeId");

        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }

}
