/*
 * Starts the main ad SDK and the per-platform SDKs named in the ad configuration. initSdk and
 * initSdkOnProcess run only in the app's main process, start the OAID helper, then hand off to
 * SjmSdkInitializer. The ks, yky and sig methods read the platform list held by AdConfigManager,
 * do nothing until that list exists, and initialize each matching entry; the ad adapters call them
 * when a picked item has initSwitch 1. getExecutor lazily builds one shared thread pool.
 */
package ad;

import android.content.Context;
import android.util.Log;

import com.torrino.sjmsdk.SjmSdk;
import com.torrino.sjmsdk.core.oaidhelper.OaidHelper;

import ad.config.AdConfigManager;
import ad.yky.YkySdkInitializer;
import app.ks.KsSdkInitializer;
import app.sdk.AppInfoUtil;
import app.sdk.SjmSdkInitializer;
import ads.sigmob.SigmobInitializer;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdPlatformLoader {
    /**
     * Shared pool, created on the first getExecutor call while still null; a value assigned here
     * directly is returned as is.
     */
    public static Executor executor;

    public static Executor getExecutor() {
        if (executor == null) {
            // With 60 core threads, tasks beyond 60 running wait in this queue of 80, and only a
            // full queue makes the pool grow toward 80 threads; past 80 running plus 80 queued,
            // the default policy throws RejectedExecutionException. Extra threads above 60 exit
            // after 10 idle seconds.
            LinkedBlockingQueue q = new LinkedBlockingQueue(80);
            executor = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, q);
        }
        return executor;
    }

    public static void initSdk(Context ctx, String appId, SjmSdk.SjmSdkInitListener listener) {
        // Same as initSdkOnProcess with no tags.
        initSdkOnProcess(ctx, appId, null, listener);
    }

    public static void initSdkOnProcess(Context ctx, String appId, String[] tags, SjmSdk.SjmSdkInitListener listener) {
        String processName = AppInfoUtil.getProcessName(ctx);
        // Any process whose name differs from the application's main processName logs and returns
        // without initializing.
        if (!processName.equals(ctx.getApplicationInfo().processName)) {
            Log.w("SjmSdkApi", "ignore init on process: " + processName);
            return;
        }
        try {
            // OAID setup failures, including errors, are swallowed so SDK init still runs.
            OaidHelper.init(ctx);
        } catch (Throwable ignored) {
        }
        SjmSdkInitializer.getInstance().init(ctx, appId, tags, listener);
    }

    /**
     * 初始化ks平台
     */
    public static void initKsPlatform(Context ctx) {
        JSONArray platforms = AdConfigManager.getInstance().getPlatforms();
        if (platforms != null) {
            for (int i = 0; i < platforms.length(); i++) {
                try {
                    JSONObject p = platforms.getJSONObject(i);
                    // Every entry whose platform is ks is initialized, so duplicate ks entries
                    // each init once per call; an entry without a platform key throws
                    // JSONException, caught below, and the loop moves on to the next entry.
                    if ("ks".equals(p.getString("platform"))) {
                        KsSdkInitializer ks = new KsSdkInitializer(ctx, p);
                        ks.initWithConfig();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 使用指定appId初始化ks
     */
    public static void initKsPlatformWithAppId(Context ctx, String appId) {
        JSONArray platforms = AdConfigManager.getInstance().getPlatforms();
        if (platforms != null) {
            // The platform list is only checked for presence; the initializer gets no config entry
            // and uses the given appId instead.
            try {
                KsSdkInitializer ks = new KsSdkInitializer(ctx, null);
                ks.initWithAppId(appId);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 初始化yky平台
     */
    public static void initYkyPlatform(Context ctx) {
        JSONArray platforms = AdConfigManager.getInstance().getPlatforms();
        if (platforms != null) {
            for (int i = 0; i < platforms.length(); i++) {
                try {
                    JSONObject p = platforms.getJSONObject(i);
                    // Same per-entry matching as initKsPlatform, for yky entries.
                    if ("yky".equals(p.getString("platform"))) {
                        YkySdkInitializer yky = new YkySdkInitializer(ctx, p);
                        yky.init();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 初始化sig平台
     */
    public static void initSigPlatform(Context ctx) {
        JSONArray platforms = AdConfigManager.getInstance().getPlatforms();
        if (platforms != null) {
            for (int i = 0; i < platforms.length(); i++) {
                try {
                    JSONObject p = platforms.getJSONObject(i);
                    // Same per-entry matching for sig entries; SplashAdAdapter calls this for both
                    // sig and sigbd items.
                    if ("sig".equals(p.getString("platform"))) {
                        SigmobInitializer sig = new SigmobInitializer(ctx, p);
                        sig.init();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
