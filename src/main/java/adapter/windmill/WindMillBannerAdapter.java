/*
 * Adapts the WindMill banner SDK to the SjmBannerAdBase contract: the constructor creates a
 * WMBannerView and registers this object as its listener, load requests an ad for posId, and SDK
 * callbacks are forwarded as loaded, shown, clicked, closed or error events. The clickable flag
 * decides when the loaded banner goes into adContainer: without it, load success and setContainer
 * attach it; with it, only show does. Pricing reads the eCPM from the AdInfo saved at exposure and
 * falls back to the configured price.
 */
package adapter.windmill;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

import ad.adapter.SjmBannerAdBase;
import ad.common.AdError2;
import ad.common.AdSlotParams;

public class WindMillBannerAdapter extends SjmBannerAdBase implements WMBannerAdListener {
    public AdInfo adInfo;
    public WMBannerView bannerView;

    public WindMillBannerAdapter(Activity activity, String posId, AdSlotParams params, ViewGroup container) {
        super(activity, posId, params, container);
        // The view is created and wired before any load, so callbacks from the first request reach
        // this adapter; the constructor without a container does the same.
        bannerView = new WMBannerView(activity);
        bannerView.setAdListener(WindMillBannerAdapter.this);
    }

    @Override
    public void setSourceType(int sourceType) {
        super.setSourceType(sourceType);
    }

    public WindMillBannerAdapter(Activity activity, String posId, AdSlotParams params) {
        super(activity, posId, params);
        bannerView = new WMBannerView(activity);
        bannerView.setAdListener(WindMillBannerAdapter.this);

    }

    @Override
    public void load() {
        bannerView.setAutoAnimation(true);
        // Only the placement id is set; the second argument is empty and no extra options are
        // passed.
        WMBannerAdRequest request = new WMBannerAdRequest(posId, "", null);
        bannerView.loadAd(request);
    }

    @Override
    public void onAdLoadError(WindMillError paramWindMillError, String paramString) {
        AdError2 adError = new AdError2(paramWindMillError.getErrorCode(), paramWindMillError.getMessage());
        onError2(adError);
    }

    @Override
    public void onAdAutoRefreshFail(WindMillError paramWindMillError, String paramString) {

    }

    @Override
    public void onAdAutoRefreshed(AdInfo paramAdInfo) {

    }

    @Override
    public void onAdClicked(AdInfo paramAdInfo) {
        notifyClick();
    }

    @Override
    public void onAdClosed(AdInfo paramAdInfo) {
        // The container may still be unset when the SDK closes the banner, so clearing is skipped
        // then while the close is still reported.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        notifyClose();
    }

    /**
     * When not clickable, the banner is attached as soon as it loads. When clickable, attaching
     * waits for show.
     */
    @Override
    public void onAdLoadSuccess(String paramString) {
        onAdLoaded();
        if (!clickable) {
            refreshBannerContainer();
        }
    }

    @Override
    public void onAdShown(AdInfo paramAdInfo) {
        // Kept for getPrice and getSharedPrice, which prefer its eCPM over the configured price.
        adInfo = paramAdInfo;
        notifyShow();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onBidResult(int paramInt1, int paramInt2, String paramString) {

    }

    @Override
    public void setContainer(ViewGroup adContainer) {
        super.setContainer(adContainer);
        if (!clickable) {
            refreshBannerContainer();
        }
    }

    @Override
    public void show() {
        if (clickable) {
            refreshBannerContainer();
        }
    }

    private void refreshBannerContainer() {
        // Attaching happens only when the SDK reports the view ready and a container exists;
        // otherwise nothing changes, and a later setContainer or show call tries again. Existing
        // children are removed first so the container holds just this banner.
        if (bannerView != null && bannerView.isReady()) {
            if (adContainer != null) {
                adContainer.removeAllViews();
                if (bannerView != null)
                    adContainer.addView(bannerView);
            }
        }
    }

    /**
     * 分成后的ecpm
     */
    @Override
    public int getSharedPrice() {
        // After onAdShown, the SDK eCPM overwrites price, so later getPrice calls
        // return it too. Example: price 400 and sharing 0.8 give 320. An eCPM string that is not
        // an integer, such as "12.5", fails to parse, and the stored value is kept.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                price = Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable e) {
        }
        return (int) (price * splashRatio);
    }


    /**
     * 真实ecpm
     */
    @Override
    public int getPrice() {
        // Returns the exposure eCPM when present and an integer, without changing price; otherwise
        // the configured price, 400 by default.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                return Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable e) {
        }
        return price;
    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        super.setExtraJson(extraJson);
        try {
            // A sharing value that is not a number leaves splashRatio as it was; a missing key
            // gives 0.8.
            splashRatio = Float.parseFloat(extraJson.optString("sharing", "0.8"));
        } catch (Throwable e2) {
        }
        try {
            price = extraJson.optInt("price", 400);
        } catch (Throwable e2) {
        }
    }
}
