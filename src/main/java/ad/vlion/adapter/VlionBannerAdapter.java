/*
 * Adapts Vlion's banner SDK to SjmBannerAdBase: load builds a slot config from posId and starts a
 * load with this object as listener, and show places the loaded banner view into adContainer.
 * setExtraJson puts "sharing" into splashRatio and "price" into price. The price getters prefer
 * bidPrice whenever it is positive. onPrepare reports a win and onBidResult a loss back to
 * bannerAd, and each does so only once a bannerAd exists.
 */
package ad.vlion.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.SjmBannerAdBase;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.banner.VlionBannerAd;
import cn.vlion.ad.inland.core.banner.VlionBannerListener;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;

import org.json.JSONObject;

import ad.common.AdSlotParams;

public class VlionBannerAdapter extends SjmBannerAdBase implements VlionBannerListener {

    public static final String TAG = VlionBannerAdapter.class.getSimpleName();

    public VlionBannerAdapter(Activity activity, String spaceParam, AdSlotParams slot) {
        super(activity, spaceParam, slot);
    }

    public VlionBannerAdapter(Activity activity, String spaceParam, AdSlotParams slot, ViewGroup bannerContainer) {
        super(activity, spaceParam, slot, bannerContainer);
    }

    public VlionBannerAd bannerAd; // Vlion Banner ad instance
    /**
     * At 0 or below, both price getters fall back to price.
     */
    public double bidPrice = 0;
    /**
     * Set to true as soon as a request begins, even if building or loading the ad then throws.
     */
    public boolean loadStarted;

    /**
     * Maps a competing bidder code to Vlion's enum: "TT" and "csjbd" both give ChuanShanJia, and
     * an unmatched code gives OtherReason. A null code throws NullPointerException because equals
     * is called on it.
     */
    private VlionBidderSource toBidderSource(String bidder) {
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

    private void requestBanner() {
        loadStarted = true;
        // Exceptions while building or loading are swallowed, so a failed request gives no signal
        // from here. show and the bid callbacks still check bannerAd for null before using it.
        try {
            VlionSlotConfig config = new VlionSlotConfig.Builder()
                    .setSlotID(posId)
                    .setTolerateTime(5)
                    .build();
            bannerAd = new VlionBannerAd(getActivity(), config);
            bannerAd.setVlionBannerListener(this);
            bannerAd.loadAd();
        } catch (Exception e) {
        }
    }

    @Override
    public int getSharedPrice() {
        // With a positive bid, the price is the bid scaled by splashRatio and truncated: 300 ×
        // 0.8 gives 240.
        if (bidPrice > 0) {
            return (int) (bidPrice * splashRatio);
        }
        return price;
    }

    @Override
    public int getPrice() {
        // Unlike getSharedPrice, the bid is returned unscaled and truncated, so 300.7 gives 300.
        if (bidPrice > 0) {
            return (int) bidPrice;
        } else {
            return price;
        }
    }

    @Override
    public void onPrepare() {
        if (null != bannerAd) {
            // Reports price, which holds the configured "price", as the win price.
            bannerAd.notifyWinPrice(price, VlionBidderSource.OtherReason);
        }
    }

    @Override
    public void load() {
        requestBanner();
    }

    @Override
    public void show() {
        if (adContainer != null && null != bannerAd) {
            // Clearing first leaves exactly one banner in the container when show is called more
            // than once.
            adContainer.removeAllViews();
            adContainer.addView(bannerAd);
        }
    }

    /**
     * Reports a lost bid to Vlion, naming the winning bidder unless $finished is 0.
     */
    @Override
    public void onBidResult(int $finished, int rawECPM, String ext_bid) {
        if (null != bannerAd) {
            // Both branches report rawECPM with the loss reason TimeOut; only the bidder source
            // differs.
            if ($finished == 0) {
                bannerAd.notifyWinPriceFailure(rawECPM, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
            } else {
                bannerAd.notifyWinPriceFailure(rawECPM, toBidderSource(ext_bid), VlionLossReason.TimeOut);
            }
        }
    }

    @Override
    public void setExtraJson(JSONObject options) {
        // The base setup runs first, so the fields assigned below are written after anything it
        // sets.
        super.setExtraJson(options);
        try {
            // A non-numeric "sharing" value throws NumberFormatException, which is caught, leaving
            // splashRatio unchanged. Each option has its own try, so one bad value does not skip
            // the other.
            splashRatio = Float.parseFloat(options.optString("sharing", "0.8"));
        } catch (Throwable tr) {

        }
        try {
            // "price" defaults to 200 and goes into price, which both getters and
            // onPrepare read.
            super.price = options.optInt("price", 200);
        } catch (Throwable tr) {

        }
    }
}
