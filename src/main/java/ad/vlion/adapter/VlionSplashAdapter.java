/*
 * Adapts Vlion's splash SDK to SplashAdAdapter. attachContainer starts a load, a later
 * setContainer shows the ad in the container once finished is set, and markClosed starts another
 * load. Price feedback goes through winPriceHandler: onReady queues a win report at minWidth.
 * sendLossInfo stores the losing price and bidder code, then queues a loss report, so the SDK
 * calls run only when the handler processes the message. Options map "sharing" to clickAreaRatio
 * and "price" to minWidth.
 */
package ad.vlion.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import ad.adapter.SplashAdAdapter;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.splash.VlionSplashAd;
import cn.vlion.ad.inland.core.splash.VlionSplashListener;

import org.json.JSONObject;

import ad.common.SplashAdListener;

public class VlionSplashAdapter extends SplashAdAdapter implements VlionSplashListener {

    public VlionSplashAd splashAd;
    public double bidPrice = 0;
    /**
     * sendLossInfo writes winPrice and bidderCode before posting a message, and the handler reads
     * them later. A second sendLossInfo before that handling overwrites both values.
     */
    public int winPrice;
    public String bidderCode;

    public VlionSplashAdapter(Activity activity, SplashAdListener splashAdListener, String spaceParam, int fetchDelay) {
        super(activity, splashAdListener, spaceParam, fetchDelay);
    }

    /**
     * Returns a positive bid truncated, so 250.9 gives 250; otherwise it returns minWidth, which
     * setExtraJson fills from "price" (200 by default).
     */
    @Override
    public int getMinWidth() {
        if (bidPrice > 0) {
            return (int) bidPrice;
        } else {
            return minWidth;
        }
    }

    @Override
    public void setExtraJson(JSONObject options) {
        super.setExtraJson(options);
        try {
            clickAreaRatio = Float.parseFloat(options.optString("sharing", "0.8"));
        } catch (Throwable tr) {

        }
        try {
            super.minWidth = options.optInt("price", 200);
        } catch (Throwable tr) {

        }
    }

    @Override
    public void sendLossInfo(int excludeCode, int excludeBid, String bidder) {
        winPrice = excludeBid;
        this.bidderCode = bidder;
        // Nothing is queued while no ad exists, though winPrice and bidderCode are still stored.
        if (splashAd != null) {
            if (excludeCode == 0) {
                winPriceHandler.sendEmptyMessage(2);
            } else {
                winPriceHandler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void onReady() {
        if (splashAd != null) {
            winPriceHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void markClosed() {
        super.markClosed();
        // Each close requests a new splash ad and replaces splashAd, so later reports and displays
        // use the new instance.
        requestSplash();
    }

    @Override
    public void setContainer(ViewGroup container) {
        super.setContainer(container);
        // addSkipButton calls splashAd.showAd, so splashAd must already exist when finished is
        // true, or a NullPointerException follows.
        if (finished) {
            addSkipButton();
        }
    }

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
        requestSplash();
    }

    /**
     * Each call builds a config with only the slot ID, replaces splashAd and registers this object
     * as its listener.
     */
    private void requestSplash() {
        VlionSlotConfig config = new VlionSlotConfig.Builder()
                .setSlotID(posId)
                .build();
        splashAd = new VlionSplashAd(getActivity(), config);
        splashAd.setVlionSplashListener(this);
        splashAd.loadAd();
    }

    private void addSkipButton() {
        if (container != null) {
            container.removeAllViews();
            splashAd.showAd(container);
        }
    }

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

    // 1: report the win price, 2: report a loss, 3: report a loss with the winning bidder
    public Handler winPriceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // splashAd is read when the message is handled, not when it was sent, so a
            // requestSplash in between sends the report to the new ad. new Handler() binds to the
            // Looper of the thread that constructs the adapter.
            switch (msg.what) {
                case 1:
                    splashAd.notifyWinPrice(minWidth, VlionBidderSource.OtherReason);
                    break;
                case 2:
                    splashAd.notifyWinPriceFailure(winPrice, VlionBidderSource.OtherReason, VlionLossReason.TimeOut);
                    break;
                case 3:
                    splashAd.notifyWinPriceFailure(winPrice, toBidderSource(bidderCode), VlionLossReason.TimeOut);
                    break;
            }
        }
    };
}
