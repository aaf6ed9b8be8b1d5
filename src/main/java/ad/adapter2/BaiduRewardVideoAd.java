/*
 * Wraps a Baidu RewardVideoAd as a SjmRewardVideoAdAdapter. The constructor creates the SDK ad
 * with this object as its listener. loadAd starts a load, and each SDK callback maps to an onSjm*
 * notification on the base. getECPM gives the price scaled by sharing, getRealEcpm gives the raw
 * SDK level, and sendWindInfo and sendLossInfo report bidding outcomes back to the SDK.
 */
package ad.adapter2;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ad.common.AdConfig;
import ad.common.AdError2;

public class BaiduRewardVideoAd extends SjmRewardVideoAdAdapter implements RewardVideoAd.RewardVideoAdListener {
    public boolean adLoaded = false;
    /**
     * Created once in the constructor and reused for every load, show, and bidding report.
     */
    public final RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoAd(Activity activity, String posId, AdConfig adConfig, boolean z) {
        super(activity, posId, adConfig, z);
        rewardVideoAd = new RewardVideoAd(activity, posId, this, false);
    }
    /**
     * Always returns true, so showAD always calls show on the SDK ad.
     */
    private boolean canShow() {
        return true;
    }

    @Override
    public void showAD() {
        if (canShow()) {
            rewardVideoAd.show();
        }
    }

    /**
     * The activity argument is ignored; the ad is shown through the instance built in the
     * constructor.
     */
    @Override
    public void showAD(Activity activity) {
        showAD();
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getECPM() {
        // With no level from the SDK, the last known price is scaled instead.
        if (TextUtils.isEmpty(rewardVideoAd.getECPMLevel()))
            return (int) (price * sharing);
        // A positive level updates price before scaling. For example, "123.7" with sharing 0.9
        // stores 123 and returns (int) 111.33 = 111. Zero or a negative level falls back to
        // price. A non-numeric level throws NumberFormatException.
        double ep =  Double.parseDouble(rewardVideoAd.getECPMLevel());
        if ( ep > 0 ) {
            price = (int) ep;
            return (int) (ep * sharing);
        }
        return (int) (price * sharing);
    }

    @Override
    public long getExpireTimestamp() {
        return getAdData().expireTimestamp;
    }

    @Override
    public int getRealEcpm() {
        // Unlike getECPM, this neither scales by sharing nor updates price. For example, "123.7"
        // returns 123, and an empty level returns the stored price.
        if (TextUtils.isEmpty(rewardVideoAd.getECPMLevel())) return price;

        return (int) Double.parseDouble(rewardVideoAd.getECPMLevel());
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void loadAd() {
        // adLoaded is reset before each load. It becomes true again in onAdLoaded or
        // onVideoDownloadSuccess.
        adLoaded = false;
        rewardVideoAd.load();
    }

    @Override
    public void onAdClick() {
        onSjmAdClick();
    }

    @Override
    public void onAdClose(float v) {
        onSjmAdClose();
    }

    @Override
    public void onAdFailed(String s) {
        onSjmAdError(new AdError2(10000, s));
    }

    @Override
    public void onAdLoaded() {
        adLoaded = true;
        onSjmAdLoaded(posId);
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }

    @Override
    public void onAdSkip(float v) {
    }

    @Override
    public void onRewardVerify(boolean arg0) {
        // The reward is granted only when the SDK verifies it; a false verification is dropped.
        if (arg0) onSjmAdReward(posId);
    }

    @Override
    public void onVideoDownloadFailed() {
        onSjmAdError(new AdError2(10000, "视频缓存失败，请重新加载"));
    }

    @Override
    public void onVideoDownloadSuccess() {
        adLoaded = true;
        onSjmAdVideoCached();
    }

    @Override
    public void playCompletion() {
        onSjmAdVideoComplete();
    }

    /**
     * Reports a lost auction. The reason is "100" when n is 0 and "203" otherwise, ecpm is the
     * winning price, and adn is taken from getAdnCode. ad_time is the current milliseconds
     * multiplied by 1000. The SDK's reply is ignored.
     */
    @Override
    public void sendLossInfo(int n, int ecpmOpt, String adnName) {
        if (rewardVideoAd != null) {
            String l_cd = "100";
            if (n == 0) l_cd = "100";
            else l_cd = "203";
            LinkedHashMap<String, Object> mm = new LinkedHashMap<>();
            mm.put("ecpm", ecpmOpt);
            mm.put("adn", getAdnCode(adnName));
            mm.put("ad_time", System.currentTimeMillis() * 1000);//出价的时间戳
            mm.put("bid_t", 3);
            if (n == 0) mm.put("reason", l_cd);
            else mm.put("reason", l_cd);
            rewardVideoAd.biddingFail(mm, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean b, String s, HashMap hashMap) {
                }
            });
        }
    }

    @Override
    public void sendWindInfo() {
        // Reports a win. The SDK level is sent as a string with fixed adn 2 and ad_t 1, and the
        // reply is ignored.
        if (rewardVideoAd != null) {
            LinkedHashMap<String, Object> mm = new LinkedHashMap<>();
            mm.put("ecpm", "" + getRealEcpm());
            mm.put("adn", 2);
            mm.put("ad_t", 1);
            mm.put("ad_time", System.currentTimeMillis() * 1000);//竞胜方胜出的时间戳
            mm.put("bid_t", 3);
            rewardVideoAd.biddingSuccess(mm, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean b, String s, HashMap hashMap) {
                }
            });
        }
    }
    ////////// util method////////////
    public final int getAdnCode(String adnName) {
        if (adnName.equals("TT")) {
            return 1;
        } else if(adnName.equals("csjbd")) {
            return 1;
        } else if (adnName.equals("ks")) {
            return 3;
        } else if (adnName.equals("gdt")) {
            return 2;
        } else if (adnName.equals("sig")) {
            return 4;
        } else if (adnName.equals("BD")) {
            return 9;
        } else {
            return 10;
        }
    }

}
