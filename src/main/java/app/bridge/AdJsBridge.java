/*
 * Exposes ad and event methods to a WebView page through @JavascriptInterface. Each loadAd variant
 * and loadGameAd builds a new JsAdRouter from the page's arguments, stores it in adLoader in place
 * of any earlier one, and starts it. showAd later asks the stored router to show itself on the UI
 * thread. Router events reach onEvent and are passed to the page by callJavascript under the
 * callback name set in the constructor. The user, reward, task and points methods instead send
 * broadcasts with action "SjmSDK_Message" and an "event" extra naming the call. The base init must
 * run first with an Activity as context, since every method uses or casts it.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ads.sjm.bridge.H5AdShowListener;
import ads.sjm.bridge.JsAdCallback;
import ads.sjm.bridge.JsAdRouter;

public class AdJsBridge extends JsBridgeBase implements JsAdCallback, H5AdShowListener {

    public static final String LOG_TAG = "a";
    /**
     * Holds the most recently created router. Each load call overwrites it and showAd reads it, so
     * only the last load can be shown.
     */
    public JsAdRouter adLoader;

    public AdJsBridge() {
        // Replaces the base default, so callJavascript from this bridge invokes sjmJSAdSdkCallBack
        // on the page.
        callbackName = "sjmJSAdSdkCallBack";
    }


    @JavascriptInterface
    public void loadAd(String adData, String userData) {
        adLoader = new JsAdRouter((Activity) context, adData, userData, this);
        adLoader.start();
    }

    @JavascriptInterface
    public void loadAd(String adType, String adId, String mpName, String mpId, int type, int width){
        // This overload passes the bridge in two argument positions; the class implements both
        // callback interfaces.
        adLoader = new JsAdRouter((Activity) context, adType, mpName, mpId, type, width, adId, this, this);
        adLoader.start();
    }

    @Override
    public void onEvent(String sender, String data) {
        // Relays a router event to the page. The script call is queued on the UI thread and its
        // returned flag is ignored.
        callJavascript(sender, data);
    }

    /**
     * Static accessor used by the Runnable in showAd, which reads the field when the Runnable
     * runs, not when it is posted.
     */
    public static JsAdRouter getAdLoader(AdJsBridge obj) {
        return obj.adLoader;
    }

    @JavascriptInterface
    public void onSjmUserBehavior(String userId, String behavior) {
        Log.i(LOG_TAG, "onSjmUserBehavior");
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.putExtra("event", "onSjmUserBehavior");
        intent.putExtra("uid", userId);
        intent.putExtra("behavior", behavior);
        context.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void onSjmAdReward(String userId, int rewardIntegral) {
        Log.i(LOG_TAG, "gameExit");
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.putExtra("event", "onSjmAdReward");
        intent.putExtra("uid", userId);
        intent.putExtra("rewardIntegral", rewardIntegral);
        context.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void showAd() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getAdLoader(AdJsBridge.this) != null) getAdLoader(AdJsBridge.this).show();
            }
        });
    }

    @JavascriptInterface
    public void loadAd(String adType, String mpName, String mpId, int type, String adId){
        adLoader = new JsAdRouter((Activity) context, adType, mpName, mpId, type, adId, this);
        adLoader.start();
    }

    @JavascriptInterface
    public void loadGameAd(String placementId, String gameUserId, String adType, String downloadAppName, String adConfigLoadType, int adNum) {
        // Unlike the other load methods, this constructor call is given no reference to the
        // bridge.
        adLoader = new JsAdRouter((Activity) context, placementId, gameUserId, adType, downloadAppName, adConfigLoadType, adNum);
        adLoader.start();
    }

    @JavascriptInterface
    public void finishTasks(String userId, int remainTasks) {
        Log.i(LOG_TAG, "finishTasks,finishTasks=" + remainTasks);
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.putExtra("event", "finishTasks");
        intent.putExtra("uid", userId);
        // The remaining-task count is stored under the extra key "finishTasks".
        intent.putExtra("finishTasks", remainTasks);
        context.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void gameExit(String userId) {
        Log.i(LOG_TAG, "gameExit");
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.putExtra("event", "gameExit");
        intent.putExtra("uid", userId);
        context.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void integralExpend(String userId, int deductIntegral) {
        Log.i(LOG_TAG, "integralExpend,expendIntegral=" + deductIntegral);
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.putExtra("event", "integralExpend");
        intent.putExtra("uid", userId);
        // The deduction amount goes out under the key "expendIntegral", not under the parameter's
        // name.
        intent.putExtra("expendIntegral", deductIntegral);
        context.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void integralNotEnough(String userId, int needIntegral) {
        Log.i(LOG_TAG, "integralNotEnough");
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.putExtra("event", "integralNotEnough");
        intent.putExtra("uid", userId);
        intent.putExtra("needIntegral", needIntegral);
        context.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void loadAdWithUser(String userData, String adData, String experienceOpenId, int requestCount, String mpForm){
        adLoader = new JsAdRouter((Activity) context, userData, adData, experienceOpenId, requestCount, mpForm, this);
        adLoader.start();
    }

    @JavascriptInterface
    public void startWechatMini(String weChatAppID, String userName, String path, int miniType) {
        // Creates a WeChat open SDK API object for the given app id and sends a launch request for
        // the mini program userName at path. The request's type is the page's miniType.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, weChatAppID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = 0;// 0:正式，1:测试,2:体验版
        req.miniprogramType = miniType;
        api.sendReq(req);
    }

}
