/*
 * Starts the WindMill SDK from the adapter config and reports whether that succeeded. isValid
 * returns false without a config or context, or when reading "appId" throws, for example when the
 * key is missing; a missing or unreadable state_switch counts as 0. On success SDK logging is
 * turned off, the personalized setting is applied and startWithAppId runs before true is returned.
 */
package adapter.windmill;

import android.content.Context;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.base.WMLogUtil;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;

public class WindMillInitializer extends AdConfigBase {

    public WindMillInitializer(Context context, JSONObject adConfig) {
        super(context, adConfig);
    }

    @Override
    public boolean isValid() {
        if (configJson == null || getContext() == null) {
            return false;
        }
        try {
            String appId = configJson.getString("appId");
            int stateSwitch = 0;
            try {
                stateSwitch = configJson.getInt("state_switch");
            } catch (Throwable e) {

            }
            if (appId != null) {
                WMLogUtil.isEnableLog = false;
                WindMillAd mWindMillAd = WindMillAd.sharedAds();
                // state_switch 为 1 时关闭个性化广告
                mWindMillAd.setPersonalizedAdvertisingOn(stateSwitch != 1);
                mWindMillAd.startWithAppId(getContext(), appId);
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }
}
