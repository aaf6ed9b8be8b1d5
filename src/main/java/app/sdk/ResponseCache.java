/*
 * Receives results from HttpPostTask. Each result removes its key from pending and, when both
 * config and key are non-null, forwards the config to AdConfigManager under that key. A single
 * lazily created instance is shared.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.HttpPostTask;

import org.json.JSONObject;

import ad.config.AdConfigManager;

/**
 * Response Cache
 */
public class ResponseCache implements HttpPostTask.PostResultCallback {

    public Map pending = new HashMap();

    public ResponseCache() {
    }

    public static ResponseCache instance;

    public static ResponseCache getInstance() {
        if (instance == null) {
            instance = new ResponseCache();
        }
        return instance;
    }

    public void clearKey(String key) {
    }

    @Override
    public void onResult(JSONObject config, String key) {
        if (pending.containsKey(key)) {
            pending.remove(key);
        }
        if(config != null && key != null){
                AdConfigManager.getInstance().onAdConfigChanged(key, config);
        }
    }
}
