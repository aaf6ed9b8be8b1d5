package ad.dsp;

import android.app.Activity;

/**
 * Loads an interstitial of the SJM DSP for a slot (see DspAds: every load ends in an error).
 */
public class InterstitialLoader {
    private final InterstitialListener listener;

    public InterstitialLoader(Activity activity, InterstitialListener listener, String sourceTag, String posId) {
        this.listener = listener;
    }

    public void load() {
        listener.onInterstitialError(DspAds.NO_SERVER);
    }

    public void show() {
        listener.onInterstitialError(DspAds.NOT_LOADED);
    }
}
