/*
 * Adapts a Ks splash-screen ad to the SplashAdAdapter lifecycle. Attaching a container, or marking
 * the adapter closed, starts a load. When the ad arrives it is stored and reported as loaded. Its
 * view fills the container at once unless finished is already set; in that case setContainer adds
 * the view later. Show, click, skip, end and error callbacks from the SDK go to the matching base
 * methods. The bidding hooks report the ad's eCPM back to the SDK as a win or a loss.
 */
package app.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import org.json.JSONObject;

import ad.adapter.SplashAdAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;

public class KsSplashAdAdapter extends SplashAdAdapter implements KsLoadManager.SplashScreenAdListener,
        KsSplashScreenAd.SplashScreenAdInteractionListener {

    public KsSplashScreenAd splashAd;

    public KsSplashAdAdapter(Activity activity, SplashAdListener adViewSplashListener, String posId, int requestTimeoutMs) {
        super(activity, adViewSplashListener, posId, requestTimeoutMs);
    }

    /**
     * Maps a competitor code to the name reported on a loss. "TT" and "csjbd" give the same name,
     * any other unknown code gives "other", and a null code throws.
     */
    private String mapAdnName(String s) {
        if (s.equals("TT")) {
            return "chuanshanjia";
        } else if (s.equals("csjbd")) {
            return "chuanshanjia";
        } else if (s.equals("gdt")) {
            return "guangdiantong";
        } else if (s.equals("BD")) {
            return "baidu";
        }

        return "other";
    }

    private void loadSplashAd() {
        // posId must be numeric, since Long.parseLong throws NumberFormatException otherwise.
        KsScene scene =
                new KsScene.Builder(Long.parseLong(posId)).build();
        // 请求开屏广告
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
        } else {
            // With no load manager yet, error 999988 is reported instead of a load.
            super.onAdError(new AdError2(999988, "SDK初始化尚未完成！"));
        }
    }

    @Override
    public void setContainer(final ViewGroup container) {
        super.setContainer(container);
        // When finished was set before the container arrived, the loaded view is placed now. If no
        // ad was stored, error 999987 is reported.
        if (finished) {
            if (splashAd != null) {
                View v = splashAd.getView(getActivity(), this);
                if (this.container != null) {
                    this.container.removeAllViews();
                    v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    this.container.addView(v);
                }
            } else {
                super.onAdError(new AdError2(999987, "广告渲染失败"));
            }
        }
    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        super.setExtraJson(extraJson);
        try {
            // sharing is parsed as a float with a default of 0.8. A non-numeric value throws, and
            // the field keeps its previous value.
            clickAreaRatio = Float.parseFloat(extraJson.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }

        try {
            // price defaults to 200 when absent.
            minWidth = extraJson.optInt("price", 200);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public int getMinWidth() {
        // Reads the loaded ad's eCPM, so it needs a prior onSplashScreenAdLoad.
        return splashAd.getECPM();
    }

    @Override
    public void onReady() {
        if (splashAd != null) {
            //上报竞价成功ecpm
            splashAd.setBidEcpm(splashAd.getECPM(),1);

        }
    }

    @Override
    public void markClosed() {
        super.markClosed();
        // Closing starts a fresh load, and the new ad replaces splashAd when it arrives.
        loadSplashAd();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked2();
    }

    @Override
    public void onAdShowEnd() {
        super.onCountdownFinished();
    }

    @Override
    public void onAdShowError(int i, String s) {
        super.onAdError(new AdError2(i, s));
    }

    @Override
    public void onAdShowStart() {
        super.onAdShown();
    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onError(int i, String s) {
        super.onAdError(new AdError2(i, s));
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onSkippedAd() {
        super.onAdDismissed2();
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        splashAd = ksSplashScreenAd;
        super.onAdLoaded();
        // The view is built here only when finished is still false; otherwise setContainer builds
        // it later.
        if (!finished) {
            View v = splashAd.getView(getActivity(), this);
            if (container != null) {
                container.removeAllViews();
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(v);
            }
        }
    }

    @Override
    public void sendLossInfo(int status, int ecpm, String adnName) {
        AdExposureFailedReason reason = new AdExposureFailedReason();
        if (this.splashAd != null) {
            // Status 0 reports code 3 with an empty reason. Any other status reports code 2 with
            // the winner's eCPM, adn type 2 and the mapped name. For example, (1, 500, "gdt")
            // sends code 2 with a win eCPM of 500. Nothing is reported before an ad is loaded.
            if (status == 0) {
                this.splashAd.reportAdExposureFailed(3, reason);
            } else {
                reason.setWinEcpm(ecpm);
                reason.setAdnType(2);
                reason.setAdnName(mapAdnName(adnName));
                this.splashAd.reportAdExposureFailed(2, reason);
            }
        }
    }

    @Override
    public void attachContainer(ViewGroup adContainer) {
        super.attachContainer(adContainer);
        loadSplashAd();
    }
}
