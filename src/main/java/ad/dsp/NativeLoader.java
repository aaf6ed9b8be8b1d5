package ad.dsp;

import android.app.Activity;

import java.util.List;

import pairs.IndexedText;

/**
 * Loads native ads of the SJM DSP for a slot (see DspAds: every load ends in an error).
 */
public class NativeLoader {
    public interface Listener {
        void onNativeAdLoaded(List list);

        void onNativeAdError(IndexedText error);
    }

    private final Listener listener;

    public NativeLoader(Activity activity, String sourceTag, String posId, Listener listener) {
        this.listener = listener;
    }

    public void load(int count) {
        listener.onNativeAdError(DspAds.NO_SERVER);
    }
}
