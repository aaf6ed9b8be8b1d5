package com.torrino.sjmsdk.adSdk.ttt;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the SJM SDK's CSJ context: the app context under the package name that the
 * network's config names (its "pkg"), when it names one.
 */
public class SjmTTContext extends ContextWrapper {
    private static SjmTTContext instance;
    public String pkgName;

    private SjmTTContext(Context base) {
        super(base);
    }

    public static synchronized SjmTTContext getInstance(Context context) {
        if (instance == null) instance = new SjmTTContext(context.getApplicationContext());
        return instance;
    }

    @Override
    public String getPackageName() {
        return pkgName != null && !pkgName.isEmpty() ? pkgName : super.getPackageName();
    }
}
