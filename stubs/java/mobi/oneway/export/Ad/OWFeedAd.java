package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import standin.PlaceholderAd;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): a feed ad load (its listener takes no events). */
public class OWFeedAd {
    private final String placementId;
    private boolean loaded;

    public OWFeedAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void load(OWFeedAdListener listener) {
        PlaceholderAd.post(() -> loaded = OnewaySdk.loads(placementId));
    }
}
