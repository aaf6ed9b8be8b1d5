/*
 * Lazily obtains the ad SDK's TTAdNative loader for an activity, creating it only once
 * SdkState.initialized is true; callers run init before each request, so a holder built too early
 * can still succeed later.
 */
package ads.express;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdNativeHolder {

    public TTAdNative adNative;


    public AdNativeHolder(Activity activity) {
        init(activity);
    }
    public static AdNativeHolder create(Activity activity)
    {
        AdNativeHolder holder = new AdNativeHolder(activity);
        return holder;
    }

    public boolean init(Activity activity)
    {
        if(adNative==null)
        {
            if(SdkState.initialized)
            {
                adNative= TTAdSdk.getAdManager().createAdNative(activity);
            }
        }
        if(adNative!=null)
            return true;
        return false;
    }
}
