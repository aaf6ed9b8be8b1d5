package ad.dsp;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Loads a splash of the SJM DSP for a slot (see DspAds: every load ends in an error).
 */
public class SplashLoader {
    private final SplashListener listener;

    public SplashLoader(Activity activity, SplashListener listener, String sourceTag, String posId, int timeoutMs, int adType) {
        this.listener = listener;
    }

    /** Loads without showing. */
    public void start() {
        listener.onSplashError(DspAds.NO_SERVER);
    }

    public void loadAndShow(ViewGroup container) {
        listener.onSplashError(DspAds.NO_SERVER);
    }

    public void show(ViewGroup container) {
        listener.onSplashError(DspAds.NO_SERVER);
    }
}
