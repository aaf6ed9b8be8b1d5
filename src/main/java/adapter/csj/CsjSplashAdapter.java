/*
 * Adapts the SDK's splash ad to the SplashAdAdapter base class. attachContainer and markClosed
 * each start a request, and the SDK reports back through this object, which is both the load
 * listener and the ad listener. On render success, the ad view goes into the container, and SDK
 * click, show, close and error events are forwarded to the base class. setContainer attaches a
 * container without starting a request, and places a view that has already rendered.
 */
package adapter.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.torrino.sjmsdk.utils.ThemeLocals;

import org.json.JSONObject;

import ad.adapter.SplashAdAdapter;
import ads.express.AdNativeHolder;
import ad.common.AdError2;
import ad.common.SplashAdListener;

public class CsjSplashAdapter extends SplashAdAdapter implements
        CSJSplashAd.SplashAdListener, TTAdNative.CSJSplashAdListener, TTAppDownloadListener {
    public CSJSplashAd splashAd;

    /**
     * When true, the slot is sized in dp for express rendering. It starts false, and nothing in
     * this class sets it.
     */
    public boolean expressSize = false;
    /**
     * Set when a load fails, so that a later render failure does not report a second error. This
     * class never clears it after the constructor.
     */
    public boolean loadFailed = false;

    public AdNativeHolder sdkManager;

    public CsjSplashAdapter(Activity context, SplashAdListener listener,
                            String codeId, int fetchDelay) {
        super(context, listener, codeId, fetchDelay);
        sdkManager = AdNativeHolder.create(context);
        loadFailed = false;
    }
    @Override
    public void markClosed() {
        super.markClosed();
        // Closing starts a new splash request right away.
        requestSplashAd();
    }
    @Override
    public void setExtraJson(JSONObject json) {
        super.setExtraJson(json);
        // The "sharing" value feeds clickAreaRatio, with a default of 0.8. An unparseable string
        // throws, is caught, and leaves the previous ratio. optInt falls back to 400 when "price"
        // is missing or not an integer.
        try {
            clickAreaRatio = Float.parseFloat(json.optString(
                    "sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            minWidth = json.optInt("price", 400);
        } catch (Throwable e) {
        }
    }
    @Override
    public int getMinWidth() {
        return minWidth;
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        super.onAdClicked2();
    }

    /**
     * closeType 1 and 3 both dismiss, and 2 signals the end of the countdown. Any other value is
     * ignored and nothing is forwarded.
     */
    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        //用户点击跳过,或者倒计时结束后，开屏广告会关闭，apk需要跳转到自己的主页面。
        if (closeType == 1) {
            super.onAdDismissed2();
        } else if (closeType == 2) {
            super.onCountdownFinished();
        } else if (closeType == 3) {
            super.onAdDismissed2();
        }

    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        super.onAdShown();
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        loadFailed = true;
        super.onAdError(new AdError2(error.getCode(), error.getMsg()));
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        if (!loadFailed) {
            super.onAdError(new AdError2(error.getCode(), error.getMsg()));
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd splashAd) {
        // Load is reported to the base class before the listener is wired. The download listener
        // is attached only for download-type ads.
        super.onAdLoaded();
        this.splashAd = splashAd;
        splashAd.setSplashAdListener(this);
        if (this.splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            this.splashAd.setDownloadListener(this);
        }
        addSkipButton();
    }

    /**
     * Puts the rendered splash view into the container, replacing whatever it held. It does
     * nothing when no ad has rendered, the activity is finishing, the adapter is finished, or the
     * view or container is null. It runs after render and again from setContainer, so whichever of
     * the two comes second is the one that places the view.
     */
    private void addSkipButton() {
        if (this.splashAd == null) {
            return;
        }
        View view = this.splashAd.getSplashView();
        if (this.getActivity().isFinishing()) {
            return;
        }
        if (this.finished) {
            return;
        }
        if (view == null) {
            return;
        }

        final ViewGroup container = this.container;
        if (container == null) {
            return;
        }
        Activity context = this.getActivity();
        if (context.isFinishing()) {
            return;
        }
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
        requestSplashAd();
    }
    @Override
    public void onReady() {

    }

    @Override
    public void sendLossInfo(int winEcpm, int adnId, String adnName) {

    }

    @Override
    public void setContainer(ViewGroup paramSplashContainer) {
        super.attachContainer(paramSplashContainer);
        addSkipButton();
    }

    /**
     * Reports error 999985 and stops if the native holder cannot initialize with the activity.
     */
    private void requestSplashAd() {
        if (!sdkManager.init(getActivity())) {
            super.onAdError(new AdError2(
                    999985,
                    "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            return;
        }

        AdSlot adSlot;
        if (expressSize) {
            // Express sizing uses the screen size in dp for both sizes. The image size truncates
            // them to ints, so 392.7 dp becomes 392.
            float expressViewWidth = ThemeLocals.getScreenWidthDp(getActivity());
            float expressViewHeight = ThemeLocals.getScreenHeightDp(getActivity());
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(
                            (int) expressViewWidth,
                            (int) expressViewHeight)

                    .setExpressViewAcceptedSize(
                            expressViewWidth,
                            expressViewHeight).build();
        } else {
            // Default sizing asks for an image the size of the screen in pixels.
            int width = ThemeLocals.getScreenWidthPx(getActivity());
            int height = ThemeLocals.getScreenHeightPx(getActivity());
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true).setImageAcceptedSize(width, height).build();
        }
        // The timeout passed is timeoutMs times 1000, so a value of 3 becomes 3000.
        sdkManager.adNative.loadSplashAd(adSlot, this, this.timeoutMs * 1000);
    }
}
