package cn.vlion.ad.inland.core.interstitial;

import android.app.Activity;

import cn.vlion.ad.inland.core.config.VlionAdBase;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.PlaceholderAd;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): an interstitial, shown in a dialog once loaded. */
public class VlionInterstitialAd extends VlionAdBase {
    private VlionInterstitialListener listener;

    public VlionInterstitialAd(Activity activity, VlionSlotConfig config) { super(config); }

    public void setVlionInterstitialListener(VlionInterstitialListener l) { this.listener = l; }

    public void showAd(Activity activity) {
        if (!loaded || activity == null) return;
        loaded = false;
        PlaceholderAd.fullScreen(activity, null, null, null, played -> { });
    }
}
