/*
 * Drives a WindMill rewarded video through SjmRewardVideoAdAdapter. loadAd clears the loaded flag
 * and loads through the lazily built WMRewardAd; load success sets the flag and reports loaded and
 * cached. showAD plays only after isReadyToShow passes, and playback, click, close and reward
 * callbacks are forwarded as onSjm events. The AdInfo from play start or reward feeds the eCPM
 * getters.
 */
package adapter.windmill;

import android.app.Activity;
import android.text.TextUtils;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.common.AdConfig;
import ad.common.AdError2;

public class WindMillRewardVideoAdapter extends SjmRewardVideoAdAdapter implements WMRewardAdListener {
    public WMRewardAd rewardAd;
    public AdInfo adInfo;
    /**
     * Set only by load success and cleared at each loadAd, so a show before the current load
     * finishes is rejected.
     */
    public boolean adLoaded = false;

    public WindMillRewardVideoAdapter(Activity activity, String posId, AdConfig adListener, boolean isSingle) {
        super(activity, posId, adListener, isSingle);
    }

    @Override
    public boolean hasShown() {
        // Reports not shown in every case, whatever the playback state.
        return false;
    }

    @Override
    public void showAD(Activity activity) {
        if (isReadyToShow()) {
            getRewardAd().show(activity, null);
            // startShowAd runs right after the SDK show call; a failed readiness check skips both.
            super.startShowAd();
        }
    }

    @Override
    public void showAD() {
        if (isReadyToShow()) {
            getRewardAd().show(getActivity(), null);
            super.startShowAd();
        }
    }

    private boolean isReadyToShow() {
        // Calling getRewardAd here creates the SDK object if absent. A show is refused with an
        // error when the load has not succeeded or the SDK says the ad is not ready.
        if (!adLoaded || getRewardAd() == null) {
            onSjmAdError(new AdError2(999001, "成功加载广告后再进行广告展示！"));
            return false;
        } else {
            if (getRewardAd() != null && !getRewardAd().isReady()) {
                onSjmAdError(new AdError2(999001, "成功加载广告后再进行广告展示！"));
                return false;
            }
        }
        return true;
    }

    /**
     * The request carries the user id, also passed as a string under "lance". Both take the value at
     * first creation only. The listener is reattached on every call.
     */
    public final WMRewardAd getRewardAd() {
        Map<String, Object> options = new HashMap<>();
        options.put("lance", String.valueOf(userId));
        if (rewardAd == null) {
            rewardAd = new WMRewardAd(getActivity(), new WMRewardAdRequest(posId, userId, options));
        }
        rewardAd.setRewardedAdListener(this);
        return rewardAd;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public void loadAd() {
        adLoaded = false;
        WMRewardAd rewardAd = getRewardAd();
        rewardAd.loadAd();
    }

    @Override
    public void onVideoAdLoadSuccess(String paramString) {
        adLoaded = true;
        onSjmAdLoaded(posId);
        onSjmAdVideoCached();
    }

    @Override
    public void onVideoAdLoadError(WindMillError error, String placementId) {
        // The placement id is appended after a colon, so message "m" and placement "p" give "m:p".
        onSjmAdError(new AdError2(error.getErrorCode(), error.getMessage() + ":" + placementId));
    }

    @Override
    public void onVideoAdPlayStart(AdInfo adInfo) {
        this.adInfo = adInfo;
        onSjmAdShow();
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo adInfo) {
        onSjmAdVideoComplete();
    }

    @Override
    public void onVideoAdPlayError(WindMillError error, String placementId) {
        onSjmAdError(new AdError2(error.getErrorCode(), error.getMessage() + ":" + placementId));
    }

    @Override
    public void onVideoAdClicked(AdInfo paramAdInfo) {
        onSjmAdClick();
    }

    @Override
    public void onVideoAdClosed(AdInfo paramAdInfo) {
        onSjmAdClose();
    }

    @Override
    public void onVideoRewarded(AdInfo paramAdInfo, WMRewardInfo paramWMRewardInfo) {
        // Reward also refreshes adInfo, so the eCPM getters use the latest AdInfo the SDK
        // reported.
        this.adInfo = paramAdInfo;
        onSjmAdReward(posId);
    }

    @Override
    public void sendLossInfo(int paramInt1, int paramInt2, String paramString) {

    }

    @Override
    public void sendWindInfo() {

    }

    @Override
    public int getRealEcpm() {
        try {
            // Returns the parsed eCPM without touching price; a missing or non-integer value
            // returns the configured price.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                return Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable e) {
        }
        return price;
    }

    @Override
    public int getECPM() {
        try {
            // Unlike getRealEcpm, a parsed eCPM overwrites price. Example: eCPM "500" with sharing
            // 0.8 gives 400; with no AdInfo, price 400 gives 320. A non-integer eCPM keeps the old
            // price.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                price = Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable e) {
        }
        return (int) (price * sharing);
    }

    /**
     * Defaults are sharing 0.8 and price 400. A sharing value that does not parse leaves
     * sharing unchanged.
     */
    @Override
    public void setParams(JSONObject params) {
        super.setParams(params);
        try {
            sharing = Float.parseFloat(params.optString("sharing", "0.8"));
        } catch (Throwable e2) {
        }
        try {
            price = params.optInt("price", 400);
        } catch (Throwable e2) {
        }
    }
}
