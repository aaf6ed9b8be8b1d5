/*
 * Adapts Vlion's interstitial SDK to SjmInterstitialAdBase. load replaces any previous ad with a
 * new one built from posId, registers this object as listener, starts loading and clears
 * showPending. show then displays the ad at most once per load; otherwise it sends the base
 * class's already-shown or not-loaded notice. Pricing uses interstitialPrice from the "price"
 * option unless bidPrice is positive, and onPrepare and onBidResult report a win or a loss to the
 * current ad.
 */
package ad.vlion.adapter;

import android.app.Activity;

import ad.adapter.SjmInterstitialAdBase;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialAd;
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialListener;

import org.json.JSONObject;

import ad.common.AdError2;
import ad.common.AdSlot2;

public class VlionInterstitialAdapter extends SjmInterstitialAdBase implements VlionInterstitialListener {

    /**
     * TAG holds the simple name of SjmInterstitialAdBase, not of this class.
     */
    public static final String TAG = SjmInterstitialAdBase.class.getSimpleName();

    public VlionInterstitialAdapter(Activity activity, String spaceParam, AdSlot2 slot) {
        super(activity, spaceParam, slot);
    }

    public VlionInterstitialAd interstitialAd;
    /**
     * True once show has displayed the current ad; load resets it so a newly loaded ad can be
     * shown.
     */
    public boolean showPending;
    public double bidPrice = 0;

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

    private void requestInterstitial() {
        // Dropping the old reference means each load starts from a new VlionInterstitialAd.
        // Exceptions from building or loading are not caught here and reach the caller of load.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        VlionSlotConfig config = new VlionSlotConfig.Builder()
                .setSlotID(posId)
                .setTolerateTime(5)
                .build();
        interstitialAd = new VlionInterstitialAd(getActivity(), config);
        interstitialAd.setVlionInterstitialListener(this);
        interstitialAd.loadAd();
    }

    private void showInterstitial(){
        if (interstitialAd != null) {
            interstitialAd.showAd(getActivity());
        } else {
            // show checks interstitialAd before calling this method, so this branch is not reached
            // through show.
            onError2(new AdError2(99995, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
        }
    }

    @Override
    public int getPrice() {
        if (bidPrice > 0) {
            // A positive bid is returned truncated. Otherwise interstitialPrice, the configured "price"
            // (200 by default), is returned.
            return (int) bidPrice;
        }
        return interstitialPrice;
    }

    @Override
    public void onPrepare() {
        if (null != interstitialAd) {
            // Reports interstitialPrice as the win price.
            interstitialAd.notifyWinPrice(interstitialPrice, VlionBidderSource.OtherReason);
        }
    }

    @Override
    public void load() {
        // showPending is cleared only after requestInterstitial returns, so if the request throws,
        // the previous show state remains.
        requestInterstitial();
        showPending = false;
    }

    @Override
    public void show() {
        if (interstitialAd != null) {
            if (!showPending) {
                showInterstitial();
                // Set after showInterstitial returns, so a second show before the next load sends
                // notifyAlreadyShown instead.
                showPending = true;
            } else {
                notifyAlreadyShown();
            }
        } else {
            notifyNotLoaded();
        }
    }

    /**
     * Reports a lost bid to Vlion, naming the winning bidder unless $finished is 0.
     */
    @Override
    public void onBidResult(int $finished, int rawECPM, String ext_bid) {
        if (null != interstitialAd) {
            if ($finished == 0) {
                // Both branches report rawECPM with the loss reason TimeOut. A nonzero $finished
                // also maps ext_bid to a bidder source, which throws if ext_bid is null.
                interstitialAd.notifyWinPriceFailure(rawECPM, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
            } else {
                interstitialAd.notifyWinPriceFailure(rawECPM, toBidderSource(ext_bid), VlionLossReason.TimeOut);
            }
        }
    }

    @Override
    public void setExtraJson(JSONObject options) {
        super.setExtraJson(options);
        try {
            // "sharing" goes into expandRatio; a non-numeric value is caught and leaves
            // expandRatio unchanged.
            expandRatio = Float.parseFloat(options.optString("sharing", "0.8"));
        } catch (Throwable tr) {
        }
        try {
            // "price" defaults to 200 and goes into interstitialPrice.
            interstitialPrice = options.optInt("price", 200);
        } catch (Throwable tr) {

        }
    }
}
