/*
 * Requests a native express ad of a chosen aspect and shows it as an interstitial. requestAd
 * clears the ready and shown flags and asks the SDK for one ad. onNativeExpressAdLoad keeps the
 * first ad and renders it, and only onRenderSuccess marks it ready and reports it loaded.
 * showExpress then displays it at most once per load, while clicks, dismissals, shows and errors
 * go to the base class notifications.
 */
package ads.express;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.json.JSONObject;

import ad.adapter.SjmInterstitialAdBase;
import ad.adapter.SjmPushLogListener;
import ad.common.AdError2;
import ad.common.AdSlot2;

public class ExpressFeedAd extends SjmInterstitialAdBase implements TTAdNative.NativeExpressAdListener, TTAppDownloadListener, TTNativeExpressAd.AdInteractionListener, SjmPushLogListener {

    public static final String logTag = "d";
    public TTNativeExpressAd expressAd;
    public boolean adReady;
    public boolean adShown;
    public float expressWidth = 300;
    public float expressHeight = 300;
    public long loadTime;
    public AdNativeHolder adNativeHolder;


    @Override
    public void onLog(JSONObject json) {
        this.extraJson = json;
        try {
            // The scale value picks the requested size: 2:3 gives 300 by 450, 3:2 gives 450 by
            // 300, and anything else gives 300 by 300; a missing key throws and leaves the
            // previous size.
            String string = json.getString("scale");
            if (string.equals("2:3")) {
                expressWidth = 300;
                expressHeight = 450;
            } else if (string.equals("3:2")) {
                expressWidth = 450;
                expressHeight = 300;
            } else {
                expressWidth = 300;
                expressHeight = 300;
            }
            Log.i(logTag, "setExtendParams");
        } catch (Exception e) {
        }
    }

    @Override
    public void load() {
        requestAd();
    }

    public ExpressFeedAd(Activity activity, String posId, AdSlot2 adSlot2) {
        super(activity, posId, adSlot2);
        adNativeHolder = AdNativeHolder.create(activity);
    }

    private void requestAd() {

        // When the SDK is not ready yet, the error goes to the listener.
        if (!adNativeHolder.init(getActivity())) {
            onError2(new AdError2(999985, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            return;
        }
        // Both flags are reset here so a new load can be shown even after the previous ad was
        // shown.
        adReady = false;
        adShown = false;


        // The image size is always requested at 640 by 320, whatever express size onLog chose.
        AdSlot slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(expressWidth, expressHeight).setImageAcceptedSize(640, 320).build();
        adNativeHolder.adNative.loadNativeExpressAd(slot, this);
    }

    public void showExpress(Activity activity) {
        // Calling this before onRenderSuccess, or after a failed render, reports not loaded
        // instead of showing.
        if (expressAd == null || !adReady) {
            notifyNotLoaded();
            return;
        }
        // The flag is set before showing, so a second call for the same load reports already shown
        // rather than displaying the ad again.
        if (!adShown) {
            adShown = true;
            expressAd.showInteractionExpressAd(activity);
            return;
        }
        notifyAlreadyShown();
    }

    @Override
    public void show() {
        showExpress(getActivity());
    }

    @Override
    public void onAdClicked(View view, int i) {
        notifyClick();
    }

    @Override
    public void onAdDismiss() {

        notifyClose();
    }

    @Override
    public void onAdShow(View view, int i) {
        adShown = true;
        notifyShow();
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
        onError2(new AdError2(i, str));
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onInstalled(String str, String str2) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            onError2(new AdError2(99879, "\u6ca1\u6709\u62c9\u53d6\u5230\u5e7f\u544a"));
            return;
        }

        expressAd = list.get(0);
        expressAd.setExpressInteractionListener(this);
        loadTime = System.currentTimeMillis();
        // The download listener is attached only to ads whose interaction type is an app download;
        // its callbacks here are empty.
        if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            expressAd.setDownloadListener(this);
        }
        expressAd.render();
    }

    @Override
    public void onRenderFail(View view, String str, int i) {
        onError2(new AdError2(i, str));
    }

    @Override
    public void onRenderSuccess(View view, float f2, float f3) {
        // Ready is set before onAdLoaded, so a show called from inside the loaded notification
        // already passes the check in showExpress.
        adReady = true;
        onAdLoaded();
    }

}
