/*
 * Wraps a WindMill interstitial ad for SjmInterstitialAdBase. Each load replaces the SDK ad object
 * and clears the shown flag, show plays the ad once per load, and SDK callbacks are forwarded as
 * loaded, shown, clicked, closed or error events. The AdInfo saved at play start drives getPrice.
 */
package adapter.windmill;

import android.app.Activity;
import android.text.TextUtils;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

import ad.common.AdError2;
import ad.common.AdSlot2;

import ad.adapter.SjmInterstitialAdBase;

public class WindMillInterstitialAdapter extends SjmInterstitialAdBase implements WMInterstitialAdListener {
    public WMInterstitialAd interstitialAd;
    public AdInfo adInfo;
    /**
     * Set by the first successful show call and cleared by load, so a second show on the same
     * loaded ad reports already shown instead of playing again.
     */
    public boolean showRequested;

    public WindMillInterstitialAdapter(Activity activity, String posId, AdSlot2 adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void load() {
        createInterstitialAd();
        interstitialAd.loadAd();
        showRequested = false;
    }

    /**
     * 实际ecpm
     */
    @Override
    public int getPrice() {
        // Before play starts, adInfo is null and the configured price in interstitialPrice (default
        // 200) is returned. An eCPM that is not an integer also falls back to it.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                return Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable e) {
        }
        return interstitialPrice;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void show() {
        // Three outcomes: not created or not ready reports not loaded; ready and unplayed plays it
        // with no options; ready but already requested reports already shown.
        if (interstitialAd != null && interstitialAd.isReady()) {
            if (!showRequested) {
                interstitialAd.show(getActivity(), null);
                showRequested = true;
            } else {
                notifyAlreadyShown();
            }
        } else {
            notifyNotLoaded();
        }
    }

    public final WMInterstitialAd createInterstitialAd() {
        // Any earlier ad is destroyed before a new one replaces it, so this field holds one SDK
        // interstitial at a time, always listened to by this adapter.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        WMInterstitialAdRequest request = new WMInterstitialAdRequest(posId, "", null);
        interstitialAd = new WMInterstitialAd(getActivity(), request);
        interstitialAd.setInterstitialAdListener(this);
        return interstitialAd;
    }

    @Override
    public void onInterstitialAdLoadSuccess(String paramString) {
        onAdLoaded();
    }

    @Override
    public void onInterstitialAdLoadError(WindMillError paramWindMillError, String paramString) {
        AdError2 adError = new AdError2(paramWindMillError.getErrorCode(), paramWindMillError.getMessage());
        onError2(adError);
    }

    @Override
    public void onInterstitialAdPlayStart(AdInfo paramAdInfo) {
        adInfo = paramAdInfo;
        notifyShow();
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo paramAdInfo) {

    }

    @Override
    public void onInterstitialAdPlayError(WindMillError paramWindMillError, String paramString) {
        AdError2 adError = new AdError2(paramWindMillError.getErrorCode(), paramWindMillError.getMessage());
        // Play failures go through the same error path as load failures.
        onError2(adError);
    }

    @Override
    public void onInterstitialAdClicked(AdInfo paramAdInfo) {
        notifyClick();
    }

    @Override
    public void onInterstitialAdClosed(AdInfo paramAdInfo) {
        notifyClose();
    }

    @Override
    public void onBidResult(int paramInt1, int paramInt2, String paramString) {

    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        super.setExtraJson(extraJson);
        try {
            // A missing "sharing" gives expandRatio 0.8 and a value that is not a number leaves it
            // unchanged; "price" sets interstitialPrice, 200 when absent.
            expandRatio = Float.parseFloat(extraJson.optString("sharing", "0.8"));
        } catch (Throwable e2) {
        }
        try {
            interstitialPrice = extraJson.optInt("price", 200);
        } catch (Throwable e2) {
        }
    }
}
