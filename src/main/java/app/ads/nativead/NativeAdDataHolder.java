/*
 * Wraps one unified native ad so it can be released through AdDestroyable, with a muted flag that
 * the adapters set from rewardGranted; destroy forwards to the ad when one is present.
 */
package app.ads.nativead;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import ad.reward.AdDestroyable;

public class NativeAdDataHolder implements AdDestroyable {

    public NativeUnifiedADData adData;
    public boolean muted;

    public NativeAdDataHolder(NativeUnifiedADData adData) {
        this.muted = false;
        this.adData = adData;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void destroy() {
        if (adData != null) {
            adData.destroy();
        }
    }
}
