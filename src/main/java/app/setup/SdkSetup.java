/*
 * Makes one shared setup object. Its init records the app id on AdConfigManager, posts the app id
 * and package name in an HttpPostTask, and hands the reply to ResponseCache. Only a non-null reply
 * goes on to startNetworks. startNetworks reads the platform list back from AdConfigManager, not
 * from the reply, so the reply has to be stored before it runs.
 */
package app.setup;

import android.content.Context;

import com.torrino.sjmsdk.SjmSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ad.adapter.AdConfigBase;
import ad.config.AdConfigManager;
import ad.gdt.GdtSdkInitializer;
import app.sdk.ResponseCache;
import net.rentarex.HttpPostTask;

/**
 * Asks the ad service for the SDK's config of an app (its networks and slots), gives it to
 * AdConfigManager (through ResponseCache, keyed by the app id) and starts each network the config
 * lists. The service's address is the setting ads.server.url.
 */
public class SdkSetup {
    private static SdkSetup instance;

    /**
     * The synchronized check means concurrent first calls still create only one instance.
     */
    public static synchronized SdkSetup getInstance() {
        if (instance == null) {
            instance = new SdkSetup();
        }
        return instance;
    }

    public void init(Context context, String appId, SjmSdk.SjmSdkInitListener listener) {
        AdConfigManager.getInstance().appId = appId;
        // Only the application context is captured by the callback, so the context passed in is
        // not kept alive until the request finishes.
        final Context app = context.getApplicationContext();
        HttpPostTask task = new HttpPostTask((config, key) -> {
            ResponseCache.getInstance().onResult(config, key);
            // A failed request still reaches ResponseCache with a null config, but then no network
            // is started.
            if (config != null) startNetworks(app);
        }, System.getProperty("ads.server.url", "http://api.adstats.example") + "/api/sdkConfig") {
        };
        task.tag = appId;
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        // The request body is these two fields, with the package name read from the caller's
        // context.
        params.put("packageName", context.getPackageName());
        // doInBackground reads its arguments as a Map array
        task.execute((Object[]) new Map[]{params});
    }

    /** Starts each network of the config's platform list with its entry. */
    public void startNetworks(Context context) {
        JSONArray platforms = AdConfigManager.getInstance().getPlatforms();
        // With no platform list stored yet, nothing starts and the method returns quietly.
        if (platforms == null) return;
        for (int i = 0; i < platforms.length(); i++) {
            JSONObject p = platforms.optJSONObject(i);
            // Entries that are not JSON objects are skipped rather than failing the whole list.
            if (p == null) continue;
            AdConfigBase network = null;
            // optString gives an empty string for a missing platform key, which matches no case
            // and lands in default.
            switch (p.optString("platform")) {
                // Two platform names share one initializer, so "TT" and "csjbd" entries start the
                // same network code.
                case "TT":
                case "csjbd":
                    network = new adapter.csj.CsjSdkInitializer(context, p);
                    break;
                case "ks":
                    network = new app.ks.KsSdkInitializer(context, p);
                    break;
                case "BD":
                    network = new ad.adapter2.BaiduSdkInitializer(context, p);
                    break;
                case "sig":
                    network = new ads.sigmob.SigmobInitializer(context, p);
                    break;
                case "sigbd":
                    network = new adapter.windmill.WindMillInitializer(context, p);
                    break;
                case "rs":
                    network = new ad.vlion.adapter.VlionSdkInitializer(context, p);
                    break;
                case "ww":
                    network = new ads.oneway.SdkInitializer(context, p);
                    break;
                case "xfly":
                    network = new app.ad.IflyInitializer(context, p);
                    break;
                case "Sjm":
                    network = new ads.sjm.adapter.AppInitializer(context, p);
                    break;
                case "bdnovel":
                    network = new ad.adapter2.BaiduNovelInitializer(context, p);
                    break;
                // These names start their network through a static call with the entry's appId and
                // appKey, so network stays null and the final init is skipped.
                case "gdt":
                case "GDT2":
                    GdtSdkInitializer.init(context, p.optString("appId"), p.optString("appKey"));
                    break;
                // Unknown platform names are ignored, and the loop goes on to the next entry.
                default:
                    break;
            }
            // Each initializer is built with its own config entry and initialized right away, in
            // list order.
            if (network != null) network.init();
        }
    }
}
