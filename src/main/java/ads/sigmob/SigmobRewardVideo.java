/*
 * Adapts a Sigmob reward video placement to SjmRewardVideoAdAdapter. getRewardAd creates one
 * WindRewardVideoAd on first use and reuses it after that. SDK callbacks are forwarded to the
 * onSjm* methods. A load or preload success sets the loaded flag, and canShow requires that flag
 * before any show. Prices come from the ad's eCPM when it is positive and from the "price" param
 * otherwise. Auction outcomes are reported as win or loss notifications.
 */
package ads.sigmob;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.common.AdConfig;
import ad.common.AdError2;

public class SigmobRewardVideo extends SjmRewardVideoAdAdapter implements WindRewardVideoAdListener {
    public SigmobRewardVideo(Activity activity, String posId, AdConfig config, boolean fullScreen) {
        super(activity, posId, config, fullScreen);
    }

    public WindRewardVideoAd rewardAd;

    /**
     * The ad is built once, from posId, userId and an options map whose "lance" entry holds userId
     * as a string. Later calls reuse that ad and ignore the newly built options, but re-attach
     * this adapter as listener each time.
     */
    public final WindRewardVideoAd getRewardAd() {
        Map<String, Object> options = new HashMap<>();
        options.put("lance", String.valueOf(userId));

        if (rewardAd == null) {
            rewardAd = new WindRewardVideoAd(new WindRewardAdRequest(posId, userId, options));
        }
        rewardAd.setWindRewardVideoAdListener(this);
        return rewardAd;
    }

    @Override
    public void loadAd() {
        // Cleared before each load so canShow rejects a show until a success callback arrives.
        loaded = false;
        getRewardAd().loadAd();
    }

    public boolean loaded = false;

    @Override
    public void onRewardAdLoadSuccess(String s) {
        loaded = true;
        onSjmAdLoaded(posId);
    }

    @Override
    public void onRewardAdPreLoadSuccess(String s) {
        // A preload success also marks the ad loaded, so either success callback allows showing.
        loaded = true;
        onSjmAdVideoCached();
    }

    @Override
    public void onRewardAdLoadError(WindAdError adError, String s) {
        onSjmAdError(new AdError2(adError.getErrorCode(), adError.getMessage() + ":" + s));
    }

    @Override
    public void onRewardAdPreLoadFail(String s) {

    }

    @Override
    public void onRewardAdPlayStart(String s) {
        onSjmAdShow();
    }

    @Override
    public void onRewardAdPlayEnd(String s) {
        onSjmAdVideoComplete();
    }

    @Override
    public void onRewardAdPlayError(WindAdError windAdError, String s) {
        onSjmAdError(new AdError2(windAdError.getErrorCode(), windAdError.getMessage() + ":" + s));
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {

        // The reward is reported with posId only; windRewardInfo is not read.
        onSjmAdReward(posId);
    }

    @Override
    public void onRewardAdClosed(String s) {
        onSjmAdClose();
    }

    @Override
    public void onRewardAdClicked(String s) {
        onSjmAdClick();
    }

    /**
     * When the eCPM parses to a positive number, stores it truncated in price and returns it
     * scaled by sharing: "600" with sharing 0.8 stores 600 and returns 480. Otherwise returns the
     * stored price unscaled. A null rewardAd throws inside the try and also falls back to price.
     */
    @Override
    public int getECPM() {
        try {
            rewardAd.getEcpm();
            if (!TextUtils.isEmpty(rewardAd.getEcpm())
                    && Double.parseDouble(rewardAd.getEcpm()) > 0) {
                price = (int) Double.parseDouble(rewardAd.getEcpm());
                return (int) (price * sharing);
            }
        } catch (Throwable e) {
        }
        return price;
    }

    @Override
    public void setParams(JSONObject jsonObject) {
        super.setParams(jsonObject);
        try {
            // A non-numeric "sharing" throws, and the throw is caught, leaving sharing unchanged.
            sharing = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            price = jsonObject.optInt("price", 400);
        } catch (Throwable e) {
        }
    }

    /**
     * Same parse as getECPM, but returns the truncated eCPM without the sharing factor.
     */
    @Override
    public int getRealEcpm() {
        try {
            rewardAd.getEcpm();
            if (!TextUtils.isEmpty(rewardAd.getEcpm())
                    && Double.parseDouble(rewardAd.getEcpm()) > 0) {
                price = (int) Double.parseDouble(rewardAd.getEcpm());
                return price;
            }
        } catch (Throwable e) {
        }
        return price;
    }

    /**
     * Sends the win notice in CNY with the raw eCPM string as the auction price; it does nothing
     * before the ad exists.
     */
    @Override
    public void sendWindInfo() {
        if (rewardAd != null) {
            // 竞胜结果通知，携带赢价和货币单位
            Map<String, Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", rewardAd.getEcpm());       // 竞胜价格
            info.put("CURRENCY", "CNY");
            rewardAd.sendWinNotificationWithInfo(info);
        }
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }


    @Override
    public boolean hasShown() {
        return false;
    }

    /**
     * The loss reason is low price when ourPrice is 0 and return timeout for any other value. The
     * winner's channel becomes ADN_ID through channelToAdnId.
     */
    @Override
    public void sendLossInfo(int ourPrice, int secondPrice, String channel) {
        if (rewardAd != null) {
            Map<String, Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", secondPrice);       // 竞败价格
            info.put("CURRENCY", "CNY");
            // 携带竞败ADN ID
            info.put("ADN_ID", channelToAdnId(channel));

            // 携带竞败原因
            if (ourPrice == 0) {
                info.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
            } else {
                // 如果不是0，认为返回超时
                info.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_RETURN_TIMEOUT.getCode());
            }
            rewardAd.sendLossNotificationWithInfo(info);
        }
    }

    /**
     * Same mapping as the other Sigmob adapters: "TT" and "csjbd" give "2", and any unknown name
     * gives "10001".
     */
    public final String channelToAdnId(String channel) {
        if (channel.equals("TT")) {
            return "2";
        } else if (channel.equals("csjbd")) {
            return "2";
        } else if (channel.equals("ks")) {
            return "4";
        } else if (channel.equals("gdt")) {
            return "3";
        } else if (channel.equals("sig")) {
            return "1";
        } else if (channel.equals("BD")) {
            return "5";
        } else {
            return "10001";
        }
    }

    @Override
    public void showAD() {
        if (canShow()) {
            // show() gets no options, and the base is told the show has started right after.
            getRewardAd().show(null);
            super.startShowAd();
        }
    }

    @Override
    public void showAD(Activity activity) {
        // The activity argument is not used; this path behaves like the no-argument showAD.
        if (canShow()) {
            getRewardAd().show(null);
            super.startShowAd();
        }
    }

    /**
     * Both failures report error 999001 with the same message. The second check catches an ad that
     * was loaded but that the SDK no longer reports as ready.
     */
    public final boolean canShow() {
        if (!loaded || getRewardAd() == null) {
            onSjmAdError(new AdError2(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }

        if (getRewardAd() != null && !getRewardAd().isReady()) {
            onSjmAdError(new AdError2(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        return true;
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }
}
