package mobi.oneway.export.Ad;

import android.app.Activity;

import standin.PlaceholderAd;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): what its full-screen ads share: a load, then a show in a dialog. */
public abstract class OWFullScreenAd {
    protected final String placementId;
    protected boolean loaded;

    protected OWFullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> loaded = OnewaySdk.loads(placementId));
    }

    public boolean isReady() { return loaded; }

    public void show(Activity activity, String tag) {
        if (!loaded || activity == null) return;
        loaded = false;
        PlaceholderAd.fullScreen(activity, null, null, null, played -> { });
    }
}
