/*
 * Shows an MBridge splash ad in a host container through SplashAdAdapter. The constructor creates
 * the handler, clamps the timeout and registers this object for load and show events. setContainer
 * shows a ready ad or else loads and shows one, attachContainer always loads and shows, and
 * markClosed preloads the next ad. The shown flag, reset whenever a container is supplied, keeps
 * the countdown-finished and dismissed notifications from both being sent for one display. Extra
 * JSON can override clickAreaRatio and minWidth.
 */
package app.ad.mbridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

import org.json.JSONObject;

import ad.adapter.SjmPushLogListener;
import ad.adapter.SplashAdAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;

public class SplashAdapter extends SplashAdAdapter implements MBSplashLoadListener, MBSplashShowListener, SjmPushLogListener {
    // Mintegral related variables
    public MBSplashHandler splashHandler;
    public boolean shown = false;
    public String unitId;

    public SplashAdapter(Activity activity, SplashAdListener adListener, String placementId, String adUnitId, int timeout) {
        super(activity, adListener, placementId, timeout);
        this.unitId = adUnitId;
        createSplashHandler();
    }
    private void createSplashHandler() {
        // Splash
        splashHandler = new MBSplashHandler(getActivity(), posId, unitId, true, 5);
        // Clamps timeoutMs into 2..5 before passing it to the handler: 1 becomes 2, 8 becomes 5
        // and 3 stays 3. The clamped value is also written back to the field.
        timeoutMs = timeoutMs < 2 ? 2 : timeoutMs;
        timeoutMs = timeoutMs > 5 ? 5 : timeoutMs;
        splashHandler.setLoadTimeOut(timeoutMs);

        splashHandler.setSplashLoadListener(this);
        splashHandler.setSplashShowListener(this);
    }
    @Override
    public void markClosed() {
        super.markClosed();
        // Preloading after close lets the next setContainer find isReady true and call show
        // instead of loadAndShow.
        splashHandler.preLoad();
    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        super.setContainer(viewGroup);

        // Reset so that the countdown and dismiss handling apply afresh to this display.
        this.shown = false;

        if (splashHandler.isReady()) {
            splashHandler.show(viewGroup);
        } else {
            splashHandler.loadAndShow(viewGroup);
        }
    }

    @Override
    public void attachContainer(ViewGroup viewGroup) {
        super.attachContainer(viewGroup);
        this.shown = false;

        splashHandler.loadAndShow(viewGroup);
    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        super.setExtraJson(extraJson);
        try {
            // A null extraJson or a non-numeric "sharing" value throws and is caught, keeping the
            // previous clickAreaRatio; a missing key gives 0.8.
            clickAreaRatio = Float.parseFloat(extraJson.optString("sharing", "0.8"));
        } catch (Throwable t) {}
        try {
            // A missing or non-integer "price" falls back to 200 through optInt.
            minWidth = extraJson.optInt("price", 200);
        } catch (Throwable t) {}

    }

    @Override
    public int getMinWidth() {
        return minWidth;
    }

    // methods from Mintegral SplashLoadListener
    @Override
    public void onLoadSuccessed(MBridgeIds mbridgeIds, int requestType) {
        super.onAdLoaded();
    }

    @Override
    public void onLoadFailed(MBridgeIds mbridgeIds, String msg, int requestType) {
        // The SDK's requestType is used as the error code.
        super.onAdError(new AdError2(requestType, msg));
    }

    @Override
    public void onAdTick(MBridgeIds mbridgeIds, long millisUntilFinished) {
        // Integer division gives zero only in the last second: 999 ms gives 0 and fires, while
        // 1000 ms gives 1 and does not. shown keeps this to one report per display.
        if (millisUntilFinished / 1000 == 0 && !shown) {
            shown = true;
            super.onCountdownFinished();
        }
    }

    // methods from Mintegral SplashShowListener
    @Override
    public void onShowSuccessed(MBridgeIds mbridgeIds) {
        super.onAdShown();
    }

    @Override
    public void onShowFailed(MBridgeIds mbridgeIds, String msg) {
        super.onAdError(new AdError2(1000, msg));


    }

    @Override
    public void onAdClicked(MBridgeIds mbridgeIds) {
        super.onAdClicked2();
    }

    @Override
    public void onDismiss(MBridgeIds mbridgeIds, int sType) {
        // Once the countdown has finished for this display, the dismissal is not reported as well.
        if (!shown) {
            super.onAdDismissed2();
        }
    }

    @Override
    public void onZoomOutPlayStart(MBridgeIds mbridgeIds) {
    }

    @Override
    public void onZoomOutPlayFinish(MBridgeIds mbridgeIds) {
    }

    @Override
    public void sendLossInfo(int isAD, int winPrice, String adInfo) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void isSupportZoomOut(MBridgeIds mbridgeIds, boolean isSupport) {
    }

    @Override
    public void onLog(JSONObject json) {
        if (json != null) {
            try {
                unitId = json.getString("unitID");
            } catch (Exception e){}
        }

    }
}
