/*
 * Adapts Vlion's rewarded video SDK to SjmRewardVideoAdAdapter. loadAd replaces rewardVideoAd with
 * a new ad built from posId and starts loading it. showAD displays that ad on the given activity
 * or the current one, and reports error 999001 when no ad exists. setParams reads sharing, price
 * and isLandscape. The ECPM getters prefer a positive bidPrice, and sendWindInfo and sendLossInfo
 * report the auction outcome to Vlion.
 */
package ad.vlion.adapter;

import android.app.Activity;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.reward.VlionRewardVideoListener;
import cn.vlion.ad.inland.core.reward.VlionRewardedVideoAd;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import org.json.JSONObject;

import ad.common.AdConfig;
import ad.common.AdError2;

public class VlionRewardVideoAdapter extends SjmRewardVideoAdAdapter {

    public VlionRewardedVideoAd rewardVideoAd;
    /**
     * Assigned only from the "isLandscape" option in setParams; the constructor's isLandscape
     * argument goes to the superclass.
     */
    public boolean isLandscape = false;
    public double bidPrice = 0;

    @Override
    public void showAD() {
        showRewardVideo(getActivity());
    }

    @Override
    public void showAD(Activity activity) {
        showRewardVideo(activity);
    }

    public VlionRewardVideoAdapter(Activity activity, String apiParam, AdConfig adCfg, boolean isLandscape) {
        super(activity, apiParam, adCfg, isLandscape);
    }

    private void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd(activity);
            // startShowAd is called right after showAd returns, not from a Vlion callback.
            super.startShowAd();
        } else {
            onSjmAdError(new AdError2(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getECPM() {
        // A positive bid is scaled by sharing and truncated, so 300 × 0.8 gives 240. Otherwise
        // price is returned.
        if (bidPrice > 0) {
            return (int) (bidPrice * sharing);
        }
        return price;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public int getRealEcpm() {
        // This is the unscaled bid, or price when there is no bid.
        if (bidPrice > 0) {
            return (int) bidPrice;
        }
        return price;
    }

    @Override
    public boolean hasShown() {
        // Always false, even after showRewardVideo has run.
        return false;
    }

    /**
     * Maps a competing bidder code to Vlion's enum: "TT" and "csjbd" both give ChuanShanJia, and
     * an unmatched code gives OtherReason. A null code throws NullPointerException.
     */
    public final VlionBidderSource toBidderSource(String bidder) {
        VlionBidderSource bidderSource = VlionBidderSource.OtherReason;
        if (bidder.equals("TT")) {
            bidderSource = VlionBidderSource.ChuanShanJia;
        } else if (bidder.equals("csjbd")) {
            bidderSource = VlionBidderSource.ChuanShanJia;
        } else if (bidder.equals("gdt")) {
            bidderSource = VlionBidderSource.YouLiangHui;
        } else if (bidder.equals("ks")) {
            bidderSource = VlionBidderSource.KuaiShou;
        } else if (bidder.equals("BD")) {
            bidderSource = VlionBidderSource.BaiDu;
        } else if (bidder.equals("sig")) {
            bidderSource = VlionBidderSource.Sigmob;
        }
        return bidderSource;
    }

    public void requestRewardVideo() {
        // Clearing the field before construction means that if building the config or the ad
        // throws, showRewardVideo reports the no-ad error instead of showing the previous ad.
        rewardVideoAd = null;
        VlionSlotConfig config = new VlionSlotConfig.Builder()
                .setSlotID(posId)
                .setTolerateTime(5)
                .build();
        rewardVideoAd = new VlionRewardedVideoAd(getActivity(), config);
        rewardVideoAd.setVlionRewardVideoListener(new VlionRewardVideoListener() {
        });
        rewardVideoAd.loadAd();
    }

    @Override
    public void loadAd() {
        requestRewardVideo();
    }

    @Override
    public void sendLossInfo(int excludeCode, int excludeBid, String bidder) {
        if (rewardVideoAd != null) {
            // An excludeCode of 0 reports no winning bidder; otherwise bidder is mapped. Both
            // branches report excludeBid with the loss reason TimeOut.
            if (excludeCode == 0){
                rewardVideoAd.notifyWinPriceFailure(excludeBid, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
            }else {
                rewardVideoAd.notifyWinPriceFailure(excludeBid, toBidderSource(bidder), VlionLossReason.TimeOut);
            }
        }
    }

    @Override
    public void sendWindInfo() {
        if (rewardVideoAd != null) {
            // Reports price, the configured "price", as the win price.
            rewardVideoAd.notifyWinPrice(price, VlionBidderSource.OtherReason);
        }
    }

    @Override
    public void setParams(JSONObject localParams) {
        super.setParams(localParams);
        try {
            // A non-numeric "sharing" value throws NumberFormatException, which is caught, leaving
            // sharing unchanged. Each option is parsed in its own try, so one bad value does not
            // skip the others.
            sharing = Float.parseFloat(localParams.optString("sharing", "0.8"));
        } catch (Throwable tr) {

        }
        try {
            price = localParams.optInt("price", 200);
        } catch (Throwable tr) {
        }
        try {
            isLandscape = localParams.optBoolean("isLandscape", false);
        } catch (Throwable tr) {
        }
    }
}
