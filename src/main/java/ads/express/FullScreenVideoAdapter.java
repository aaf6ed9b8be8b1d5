/*
 * Loads a full-screen video ad and shows it as an interstitial. loadVideo resets the ready and
 * cached flags and requests the video. onFullScreenVideoAdLoad only marks the video ready, while
 * the cached callback that receives the ad stores it, registers this object for interaction events
 * and reports loaded. show plays the video when both the ready flag and the ad are present, and
 * otherwise reports error 10009.
 */
package ads.express;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONObject;

import ad.adapter.SjmInterstitialAdBase;
import ad.adapter.SjmPushLogListener;
import ad.common.AdError2;
import ad.common.AdSlot2;

/**
 * 插屏视频
 */
public class FullScreenVideoAdapter extends SjmInterstitialAdBase implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, SjmPushLogListener {
    public TTFullScreenVideoAd videoAd;
    public boolean expressSize = false;
    public boolean videoReady = false;
    public boolean videoCached = false;
    public int orientation = 1;
    public AdNativeHolder adNativeHolder;

    @Override
    public void load() {
        loadVideo();
    }

    public FullScreenVideoAdapter(Activity activity, String posId, AdSlot2 adSlot2) {
        super(activity, posId, adSlot2);
        adNativeHolder = AdNativeHolder.create(activity);
        // With expressSize true, loadVideo takes the express branch and asks for a 500 by 500
        // express view.
        this.expressSize = true;
    }

    private void loadVideo() {
        if (!adNativeHolder.init(getActivity())) {
            super.onError2(new AdError2(999985, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            return;
        }
        AdSlot slot = null;
        if (expressSize) {
            // Orientation comes from the orientation field, which is 1 by default.
            slot = new AdSlot.Builder().setCodeId(posId).setExpressViewAcceptedSize(500.0f, 500.0f).setImageAcceptedSize(1080, 1920).setSupportDeepLink(true).setOrientation(orientation).build();
        } else {
            slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setOrientation(orientation).build();
        }
        videoReady = false;
        videoCached = false;
        adNativeHolder.adNative.loadFullScreenVideoAd(slot, this);
    }

    @Override
    public void show() {
        // videoAd is assigned only in the cached callback, so showing after the load callback but
        // before caching still reports an error.
        if (videoReady && videoAd != null) {
            videoAd.showFullScreenVideoAd(getActivity());
        } else {
            super.onError2(new AdError2(10009, "\u6682\u65e0\u5408\u9002\u7684\u5e7f\u544a\u8fd4\u56de"));
        }
    }

    @Override
    public void onAdClose() {
        notifyClose();
    }

    @Override
    public void onAdShow() {
        notifyShow();
    }

    @Override
    public void onAdVideoBarClick() {
        notifyClick();
    }

    @Override
    public void onError(int i, String str) {
        super.onError2(new AdError2(i, str));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad object passed here is not kept; the video becomes showable only once the cached
        // callback supplies it.
        videoCached = false;
        videoReady = true;
    }

    @Override
    public void onFullScreenVideoCached() {
        // The parameterless cached callback only sets the flag and does not report loaded.
        videoCached = true;
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

        videoCached = true;
        videoReady = true;
        videoAd = ad;
        videoAd.setFullScreenVideoAdInteractionListener(this);
        onAdLoaded();
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onBidResult(int i, int i2, String str) {
    }

    @Override
    public int getPrice() {
        // The price is interstitialPrice as set from "price" in setExtraJson, which is 400 when the
        // key is absent.
        return interstitialPrice;
    }

    @Override
    public void setExtraJson(JSONObject json) {
        super.setExtraJson(json);
        try {
            // A value that is not a number throws, is caught, and leaves expandRatio unchanged; an
            // absent key yields 0.8.
            expandRatio = Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            // An absent price key yields 400.
            interstitialPrice = json.optInt("price", 400);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onLog(JSONObject json) {
        this.extraJson = json;
        try {
            Log.i(logTag, "setExtendParams");
        } catch (Exception e) {
        }


    }

    public static final String logTag = "h";
}
