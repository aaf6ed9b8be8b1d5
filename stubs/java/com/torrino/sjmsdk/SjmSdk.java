package com.torrino.sjmsdk;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import ad.config.AdConfigManager;

/**
 * Stand-in for the SJM ad SDK's entry (com.torrino.sjmsdk.SjmSdk). init records the app id and
 * asks the ad service for the SDK's config (platforms and slots, see AdConfigManager) at
 * {@code <ads.server.url>/api/sdkConfig?appId=<appId>}; the system property ads.server.url names
 * the ad service (default: the layer's own host).
 */
public class SjmSdk {
    public static final String SERVER_PROPERTY = "ads.server.url";

    /** Told when the SDK's start has ended. */
    public interface SjmSdkInitListener {
    }

    public static String serverUrl() {
        String url = System.getProperty(SERVER_PROPERTY, "http://api.adstats.example");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static void init(Context context, String appId) {
        AdConfigManager.getInstance().appId = appId;
        SjmSdkManager.instance().appID = appId;
        Thread t = new Thread(() -> {
            try {
                JSONObject config = fetchConfig(appId);
                AdConfigManager.getInstance().onAdConfigChanged(appId, config);
            } catch (Exception ignored) {
                // No config: every slot answers "not found" and the callers go on without ads.
            }
        }, "SjmSdk-init");
        t.setDaemon(true);
        t.start();
    }

    /** Reads the SDK's config from the ad service. */
    public static JSONObject fetchConfig(String appId) throws Exception {
        URL url = new URL(serverUrl() + "/api/sdkConfig?appId=" + URLEncoder.encode(appId, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }
}
