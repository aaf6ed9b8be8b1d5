package cn.vlion.ad.inland.core.reward;

import android.app.Activity;

import cn.vlion.ad.inland.core.config.VlionAdBase;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.PlaceholderAd;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): a reward video, shown in a dialog once loaded. */
public class VlionRewardedVideoAd extends VlionAdBase {
    private VlionRewardVideoListener listener;

    public VlionRewardedVideoAd(Activity activity, VlionSlotConfig config) { super(config); }

    public void setVlionRewardVideoListener(VlionRewardVideoListener l) { this.listener = l; }

    public void showAd(Activity activity) {
        if (!loaded || activity == null) return;
        loaded = false;
        PlaceholderAd.fullScreen(activity, null, null, null, played -> { });
    }
}
