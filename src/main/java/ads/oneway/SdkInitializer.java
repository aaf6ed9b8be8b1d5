/*
 * Validates the OneWay configuration and, as a side effect of that check, configures the OneWay
 * SDK with the appId read from the config JSON.
 */
package ads.oneway;

import android.content.Context;

import mobi.oneway.export.Ad.OnewaySdk;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;

public class SdkInitializer extends AdConfigBase {

    public SdkInitializer(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public boolean isValid() {
        if (configJson != null && getContext() != null) {
            try {
                // getString throws when appId is absent, and the catch turns that into false, so
                // the SDK is configured only when a context, a config and an appId all exist.
                String appId = configJson.getString("appId");
                if (appId != null) {
                    OnewaySdk.configure(getContext(), appId);
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
