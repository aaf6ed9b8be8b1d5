/*
 * Checks an ad config and, when the config has an appId, initialises the IFLY SDK with the
 * application context. A null config, a null context, a missing appId key, or any exception from
 * init makes isValid return false.
 */
package app.ad;

import android.content.Context;

import com.shu.priory.IFLYAdSDK;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;

public class IflyInitializer extends AdConfigBase {
    public IflyInitializer(Context context, JSONObject configJson) {
        super(context, configJson);
    }

    @Override
    public boolean isValid() {
        if (configJson == null || getContext() == null) {
            return false;
        }
        try {
            String appId = configJson.getString("appId");
            if (appId == null) {
                return false;
            }

            IFLYAdSDK.init(getContext().getApplicationContext());
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
