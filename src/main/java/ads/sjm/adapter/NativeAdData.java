/*
 * Holds a NativeAd so it can be handed on as an AdDestroyable; destroy performs no cleanup.
 */
package ads.sjm.adapter;

import ad.dsp.NativeAd;
import ad.reward.AdDestroyable;

public class NativeAdData implements AdDestroyable {
    public NativeAd nativeAd;

    public NativeAdData(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void destroy() {
    }
}
