/*
 * Loads and shows a single banner express ad inside the container kept by the base class. load
 * sizes the request from the container, and the SDK then calls onNativeExpressAdLoad, which sets
 * the rotation interval and listeners and starts rendering. onRenderSuccess puts the rendered view
 * into the container. Clicks, shows, dislike choices and every load or render error are passed on
 * to the base class notifications.
 */
package ads.express;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torrino.sjmsdk.utils.ScreenUtils;

import java.util.List;

import org.json.JSONObject;

import ad.adapter.SjmBannerAdBase;
import ad.adapter.SjmPushLogListener;
import ad.common.AdError2;
import ad.common.AdSlotParams;

/**
 * 横幅广告
 */
public class BannerExpressAd extends SjmBannerAdBase implements TTAdDislike.DislikeInteractionCallback, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener, SjmPushLogListener {
    public static final String logTag = "b";
    public TTNativeExpressAd expressAd;
    public float expressWidth = 600;
    public float expressHeight = 300;
    public boolean carousel;
    public boolean pending = false;
    public long loadTime = 0L;
    public AdNativeHolder adNativeHolder;

    public BannerExpressAd(Activity activity, String posId, AdSlotParams adSlotParams) {
        this(activity, posId, adSlotParams, null);
    }

    public BannerExpressAd(Activity activity, String posId, AdSlotParams adSlotParams, ViewGroup bannerContainer) {
        super(activity, posId, adSlotParams, bannerContainer);
        adNativeHolder = AdNativeHolder.create(activity);
    }

    @Override
    public void onLog(JSONObject json) {
        // Keys are read in order, and a missing or mistyped key throws out of the block, so
        // earlier assignments stay; for example, with size_w present but no size_h, only
        // expressWidth changes.
        this.extraJson = json;
        try {
            expressWidth = json.getInt("size_w");
            expressHeight = json.getInt("size_h");
            carousel = json.getBoolean("isCarousel");
            Log.i(logTag, "setExtendParams");
        } catch (Exception e) {
        }
    }

    @Override
    public void setShowCount(int count) {
        super.setShowCount(count);
    }

    @Override
    public void load() {
        // Without a container there is nowhere to place the banner, so no request is made and no
        // callback is raised.
        if (adContainer != null) {
            requestBanner();
        }
    }


    private void requestBanner() {
        if (!adNativeHolder.init(getActivity())) {

            super.onError2(new AdError2(999985, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            return;
        }

        adContainer.getWidth();
        adContainer.getHeight();
        // A container whose measured width is zero, such as one not yet laid out, falls back to
        // the full screen width in dp.
        expressWidth = ScreenUtils.px2dp(getActivity(), adContainer.getWidth()) == 0 ? ScreenUtils.getScreenWidthDp(getActivity()) : ScreenUtils.px2dp(getActivity(), adContainer.getWidth());
        expressHeight = ScreenUtils.px2dp(getActivity(), adContainer.getHeight()) == 0 ? expressHeight / 2 : ScreenUtils.px2dp(getActivity(), adContainer.getHeight());
        // the banner height follows the width at a 6.4:1 ratio
        expressHeight = Math.round(expressWidth / (3.2f * 2f));


        AdSlot slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(expressWidth, expressHeight).setImageAcceptedSize(adContainer.getHeight(), adContainer.getHeight()).build();
        adNativeHolder.adNative.loadBannerExpressAd(slot, this);
    }

    @Override
    public void onAdClicked(View view, int i) {
        notifyClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        notifyShow();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int i, String str) {
        super.onError2(new AdError2(i, str));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            super.onError2(new AdError2(99879, "\u6ca1\u6709\u62c9\u53d6\u5230\u5e7f\u544a"));
            return;
        }
        onAdLoaded();
        expressAd = list.get(0);
        // Carousel interval in milliseconds, never below 3 seconds: a show count of 1 gives 3000,
        // and a count of 5 gives 5000.
        expressAd.setSlideIntervalTime((adShowCount < 3 ? 3 : adShowCount) * 1000);
        expressAd.setExpressInteractionListener(this);
        expressAd.setDislikeCallback(getActivity(), this);
        loadTime = System.currentTimeMillis();
        expressAd.render();
        expressAd.getInteractionType();
    }

    @Override
    public void onRenderFail(View view, String str, int i) {
        super.onError2(new AdError2(i, str));
    }

    @Override
    public void onRenderSuccess(View view, float f2, float f3) {
        View expressAdView = expressAd.getExpressAdView();
        if (expressAdView != null && adContainer != null) {
            // Old children are removed first, so repeated renders leave only the newest ad view.
            adContainer.removeAllViews();
            adContainer.addView(expressAdView);
        }
    }

    @Override
    public void onSelected(int i, String str, boolean z) {
        // Choosing a dislike reason removes the banner and reports the ad as closed.
        adContainer.removeAllViews();
        notifyClose();
    }

    @Override
    public void onShow() {
    }


}
