/*
 * A successful load allows one show, and only into a non-null container.
 */
package cn.vlion.ad.inland.core.splash;

import android.app.Activity;
import android.view.ViewGroup;

import cn.vlion.ad.inland.core.config.VlionAdBase;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.PlaceholderAd;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): a splash, shown in a container once loaded. */
public class VlionSplashAd extends VlionAdBase {
    private VlionSplashListener listener;

    public VlionSplashAd(Activity activity, VlionSlotConfig config) { super(config); }

    public void setVlionSplashListener(VlionSplashListener l) { this.listener = l; }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) return;
        loaded = false;
        container.addView(PlaceholderAd.splash(container.getContext(), null, null, skipped -> { }));
    }
}
