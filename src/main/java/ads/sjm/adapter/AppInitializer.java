/*
 * Checks an ad configuration by reading its appId and, as a side effect, starts the DSP SDK for
 * that id when it is not already running under it. The check returns true only when the read
 * succeeds and no exception is thrown along the way.
 */
package ads.sjm.adapter;

import android.content.Context;

import com.torrino.sjmdsp.DspManager;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;
import ad.config.AdConfigManager;

public class AppInitializer extends AdConfigBase {
    public AppInitializer(Context context, JSONObject adJson) {
        super(context, adJson);
    }

    @Override
    public boolean isValid() {
        // result stays false unless the appId read succeeds; any exception, including
        // JSONObject.getString failing on a missing "appId" key, makes isValid return false.
        boolean result = false;
        if (this.configJson == null || getContext() == null) return false;
        
        try {
            String appId = this.configJson.getString("appId");
            if (appId != null) {
                // Initialise the DSP SDK if it is not running yet or runs under another app id
                if (!DspManager.isInitialized() || !DspManager.getAppId().equals(appId)) {
                    AdConfigManager manager = AdConfigManager.getInstance();
                    // Passes both the global AdConfigManager appId and this configuration's appId;
                    // an exception thrown during init is caught below and marks the configuration
                    // invalid.
                    DspManager.init(this.getContext(), manager.appId, "2.4.18", appId);
                }
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
