package ad.dsp;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Loads a banner of the SJM DSP into a container (see DspAds: every load ends in an error).
 */
public class BannerLoader {
    private final BannerListener listener;

    public BannerLoader(Activity activity, String sourceTag, String posId, BannerListener listener, ViewGroup container,
                        int adType) {
        this.listener = listener;
    }

    public void load() {
        listener.onBannerError(DspAds.NO_SERVER);
    }
}
