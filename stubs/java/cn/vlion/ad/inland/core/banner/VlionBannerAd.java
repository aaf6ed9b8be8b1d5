/*
 * Loading shows a placeholder only once VlionSDk has an app id and the slot is known; the
 * win-price notices do nothing here.
 */
package cn.vlion.ad.inland.core.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.init.VlionSDk;
import standin.PlaceholderAd;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): a banner, a view that holds the placeholder ad once loaded. */
public class VlionBannerAd extends FrameLayout {
    private final VlionSlotConfig config;
    private VlionBannerListener listener;

    public VlionBannerAd(Activity activity, VlionSlotConfig config) {
        super(activity);
        this.config = config;
    }

    public void setVlionBannerListener(VlionBannerListener l) { this.listener = l; }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            removeAllViews();
            if (VlionSDk.isStarted() && PlaceholderAd.knows(config.slotId)) {
                addView(PlaceholderAd.view(getContext(), "Ad", null));
            }
        });
    }

    public void notifyWinPrice(double price, VlionBidderSource source) { }

    public void notifyWinPriceFailure(double price, VlionBidderSource source, VlionLossReason reason) { }
}
