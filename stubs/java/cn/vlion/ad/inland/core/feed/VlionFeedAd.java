package cn.vlion.ad.inland.core.feed;

import android.app.Activity;

import cn.vlion.ad.inland.core.config.VlionAdBase;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): a feed ad of the slot's size. */
public class VlionFeedAd extends VlionAdBase {
    private VlionFeedListener listener;

    public VlionFeedAd(Activity activity, VlionSlotConfig config) { super(config); }

    public void setVlionFeedListener(VlionFeedListener l) { this.listener = l; }
}
