package app.ks;

import android.content.Context;

import com.torrino.sjmsdk.adSdk.ks.SjmKsContext;

/**
 * Sets up the context under which the Kuaishou SDK runs when its config names another package
 * (SjmKsContext carries that package).
 */
public class KsConfigInjector {
    public static Context injectConfig(Context context, String appId, String appKey) {
        return SjmKsContext.getInstance(context);
    }
}
