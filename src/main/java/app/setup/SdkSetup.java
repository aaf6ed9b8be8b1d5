package app.setup;

import android.content.Context;

import com.torrino.sjmsdk.SjmSdk;

import java.util.HashMap;
import java.util.Map;

import ad.config.AdConfigManager;
import app.sdk.ResponseCache;
import net.rentarex.HttpPostTask;

/**
 * Asks the ad service for the SDK's config of an app (its networks and slots) and gives it to
 * AdConfigManager (through ResponseCache, keyed by the app id). The service's address is the
 * setting ads.server.url.
 */
public class SdkSetup {
    private static SdkSetup instance;

    public static synchronized SdkSetup getInstance() {
        if (instance == null) {
            instance = new SdkSetup();
        }
        return instance;
    }

    public void init(Context context, String appId, SjmSdk.SjmSdkInitListener listener) {
        AdConfigManager.getInstance().appId = appId;
        HttpPostTask task = new HttpPostTask(ResponseCache.getInstance(),
                System.getProperty("ads.server.url", "http://api.adstats.example") + "/api/sdkConfig") {
        };
        task.tag = appId;
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("packageName", context.getPackageName());
        task.execute(params);
    }
}
