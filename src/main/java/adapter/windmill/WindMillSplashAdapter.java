/*
 * Loads and shows a WindMill splash ad for SplashAdAdapter. attachContainer builds a request with
 * auto hide disabled and loads and shows straight into the given view group; markClosed instead
 * builds a fresh ad that only loads, and a following setContainer shows that ad in the new
 * container. SDK callbacks are forwarded as loaded, shown, clicked, dismissed or error events, and
 * the AdInfo from presentation drives getMinWidth.
 */
package adapter.windmill;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import org.json.JSONObject;

import ad.common.AdError2;
import ad.common.SplashAdListener;

import ad.adapter.SplashAdAdapter;

public class WindMillSplashAdapter extends SplashAdAdapter implements WMSplashAdListener {
    public WMSplashAd splashAd;
    public boolean splashLoading = false;
    public AdInfo adInfo;

    @Override
    public void sendLossInfo(int paramInt1, int paramInt2, String paramString) {

    }

    @Override
    public void attachContainer(ViewGroup paramViewGroup) {
        super.attachContainer(paramViewGroup);
        WMSplashAdRequest request = new WMSplashAdRequest(
                posId,
                "",
                null
        );
        // markClosed uses the same request setup, so both paths build identical requests.
        request.setDisableAutoHideAd(true);
        splashAd = new WMSplashAd(getActivity(), request, this);
        splashAd.loadAdAndShow(paramViewGroup);
    }

    public WindMillSplashAdapter(Activity activity, SplashAdListener listen, String posId, int ecpm) {
        super(activity, listen, posId, ecpm);
    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        super.setExtraJson(extraJson);
        try {
            // A missing "sharing" gives clickAreaRatio 0.8 and a non-number leaves it unchanged;
            // "price" sets minWidth, 200 when absent.
            clickAreaRatio = Float.parseFloat(extraJson.optString("sharing", "0.8"));
        } catch (Throwable e2) {
        }
        try {
            minWidth = extraJson.optInt("price", 200);
        } catch (Throwable e2) {
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public int getMinWidth() {
        try {
            // Returns the presented ad's eCPM when it parses as an integer; with no AdInfo yet, an
            // empty value or a parse failure, the configured minWidth is returned.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                adInfo.geteCPM();
                return Integer.parseInt(adInfo.geteCPM());
            }
        } catch (Throwable e) {
        }
        return minWidth;
    }

    @Override
    public void markClosed() {
        super.markClosed();
        splashLoading = false;
        WMSplashAdRequest request = new WMSplashAdRequest(
                posId,
                "",
                null
        );
        request.setDisableAutoHideAd(true);
        splashAd = new WMSplashAd(getActivity(), request, this);
        // Only loading starts here; showing waits for setContainer.
        splashAd.loadAdOnly();
    }

    @Override
    public void setContainer(ViewGroup adContainer) {
        super.setContainer(adContainer);
        splashLoading = false;
        // Precondition: splashAd must exist, set by attachContainer or markClosed, or this call
        // throws.
        splashAd.showAd(adContainer);
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo paramAdInfo) {
        adInfo = paramAdInfo;
        super.onAdShown();
    }

    @Override
    public void onSplashAdFailToPresent(WindMillError paramWindMillError, String paramString) {
        super.onAdError(new AdError2(paramWindMillError.getErrorCode(), paramWindMillError.getMessage()));
    }

    @Override
    public void onSplashAdSuccessLoad(String paramString) {
        super.onAdLoaded();
    }

    @Override
    public void onSplashAdFailToLoad(WindMillError paramWindMillError, String paramString) {
        // Load failures append ": " and the placement id to the message, unlike presentation
        // failures.
        super.onAdError(new AdError2(paramWindMillError.getErrorCode(), paramWindMillError.getMessage() + ": " + paramString));
    }

    @Override
    public void onSplashAdClicked(AdInfo paramAdInfo) {
        super.onAdClicked2();
    }

    @Override
    public void onSplashClosed(AdInfo paramAdInfo, IWMSplashEyeAd paramIWMSplashEyeAd) {
        super.onAdDismissed2();
    }
}
