package cn.vlion.ad.inland.core.config;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.init.VlionSDk;
import standin.PlaceholderAd;

/**
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): what its ads share. Their listeners, as this app declares them, take no events, so a load
 * only decides whether the ad can be shown.
 */
public abstract class VlionAdBase {
    protected final VlionSlotConfig config;
    protected boolean loaded;

    protected VlionAdBase(VlionSlotConfig config) {
        this.config = config;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> loaded = VlionSDk.isStarted() && PlaceholderAd.knows(config.slotId));
    }

    public void notifyWinPrice(double price, VlionBidderSource source) { }

    public void notifyWinPriceFailure(double price, VlionBidderSource source, VlionLossReason reason) { }

    public void destroy() { loaded = false; }
}
