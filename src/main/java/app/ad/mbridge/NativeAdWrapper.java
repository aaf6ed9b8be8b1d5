/*
 * Couples a loaded campaign with the native handler that produced it, so consumers of AdWrapper
 * can reach both; destroy does nothing.
 */
package app.ad.mbridge;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

import ad.reward.AdDestroyable;

public class NativeAdWrapper implements AdDestroyable {

    public MBNativeHandler handler;
    public Campaign campaign;

    public NativeAdWrapper(MBNativeHandler handler, Campaign campaign) {
        this.campaign = campaign;
        this.handler = handler;
    }

    @Override
    public void destroy() {
    }
}
