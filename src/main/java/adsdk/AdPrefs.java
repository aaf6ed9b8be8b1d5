/*
 * Wraps SharedPreferences reads and writes behind a lazily created singleton, resolving the
 * preferences file from the SDK context on every call. Each accessor catches any Throwable, prints
 * it, and falls back to a default value or does nothing, so storage failures never reach callers.
 * Strings can target a named sub-file, while floats always go through getPrefs with a non-null
 * argument.
 */
package adsdk;

import android.content.Context;
import android.content.SharedPreferences;

import cn.hzjizhun.admin.AdSdk;

public class AdPrefs {

    public static AdPrefs instance;

    public static AdPrefs getInstance() {
        if (instance == null) {
            synchronized (AdPrefs.class) {
                if (instance == null) {
                    instance = new AdPrefs();
                }
            }
        }
        return instance;
    }


    /**
     * Returns 0 both for a missing key and for any failure, so callers cannot tell a stored 0 from
     * an absent value.
     */
    public float getFloat(String key) {
        try {
            return getPrefs("").getFloat(key, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Yields null when the key is absent or when reading throws.
     */
    public String getStringFrom(String subPackage, String key) {
        try {
            return getPrefs(subPackage).getString(key, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    public String getString(String key) {
        return getStringFrom(null, key);
    }

    /**
     * apply() queues the write asynchronously, so a failed disk write is not reported here; only
     * exceptions raised while building the edit are caught.
     */
    public void putStringTo(String subPackage, String key, String value) {
        try {
            getPrefs(subPackage)
                    .edit()
                    .putString(key, value)
                    .apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void putString(String key, String value) {
        putStringTo(null, key, value);
    }

    /**
     * Passing a non-null sub-package means floats are stored in the suffixed file branch, not the
     * base file that putString(key, value) uses.
     */
    public void putFloat(String key, float value) {
        try {
            getPrefs("")
                    .edit()
                    .putFloat(key, value)
                    .apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null sub-package selects the base file "SP_cn.hzjizhun.admin"; any other value is appended
     * after a dot, so "ads" gives "SP_cn.hzjizhun.admin.ads". Every result is opened in private
     * mode.
     */
    public final SharedPreferences getPrefs(String subPackage) {
        if (subPackage == null) {
            return AdSdk.getInstance().getContext().getSharedPreferences("SP_cn.hzjizhun.admin", Context.MODE_PRIVATE);
        } else {
            return AdSdk.getInstance().getContext().getSharedPreferences("SP_cn.hzjizhun.admin." + subPackage, Context.MODE_PRIVATE);
        }
    }
}
