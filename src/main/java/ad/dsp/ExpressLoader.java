package ad.dsp;

import android.app.Activity;

import java.util.List;

import pairs.IndexedText;
import pairs.Range;

/**
 * Loads express ads of the SJM DSP for a slot (see DspAds: every load ends in an error).
 */
public class ExpressLoader {
    public interface Listener {
        void onAdsLoaded(List list);

        void onLoadError(IndexedText error);
    }

    private final Listener listener;
    private Range adSize;

    public ExpressLoader(Activity activity, String sourceTag, String posId, Listener listener, int adType) {
        this.listener = listener;
    }

    public void setAdSize(Range size) {
        this.adSize = size;
    }

    public void load(int count) {
        listener.onLoadError(DspAds.NO_SERVER);
    }
}
