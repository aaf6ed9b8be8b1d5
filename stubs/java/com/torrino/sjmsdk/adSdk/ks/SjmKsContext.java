package com.torrino.sjmsdk.adSdk.ks;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the SJM SDK's Kuaishou context: the app context under the package name that the
 * network's config names (its "pkg"), when it names one.
 */
public class SjmKsContext extends ContextWrapper {
    private static SjmKsContext instance;
    public String packageName;

    private SjmKsContext(Context base) {
        super(base);
    }

    public static synchronized SjmKsContext getInstance(Context context) {
        if (instance == null) instance = new SjmKsContext(context.getApplicationContext());
        return instance;
    }

    @Override
    public String getPackageName() {
        return packageName != null ? packageName : super.getPackageName();
    }
}
