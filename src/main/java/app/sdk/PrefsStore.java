/*
 * Wraps one SharedPreferences file behind a single shared instance. getInstance keeps the context
 * from its first call, and getPrefs opens the file lazily and caches it for every getter and
 * setter. Getters swallow read errors and return 0, false or an empty string, while setters skip
 * null keys and write with commit.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharepreference store
 */
public class PrefsStore {

    public Context context;
    public SharedPreferences prefs;//simple xml存储，以key-value的形式存储

    public PrefsStore(Context context) {
        this.context = context;
    }

    public static PrefsStore instance;

    /**
     * The first caller's context is kept for the life of the instance; contexts passed on later
     * calls are ignored.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public long getLong(String key) {
        SharedPreferences prefs = getPrefs(context);
        long ret = 0;
        // If getPrefs returns null, or the key holds another type (SharedPreferences then throws
        // ClassCastException), the exception is caught and the default is returned; getBoolean and
        // getString behave the same way.
        try {
            ret = prefs.getLong(key, 0);
        } catch (Exception e) {
        }
        return ret;
    }

    public boolean getBoolean(String key) {
        SharedPreferences prefs = getPrefs(context);
        boolean ret = false;
        try {
            ret = prefs.getBoolean(key, false);
        } catch (Exception e) {
        }
        return ret;
    }

    public String getString(String key) {
        SharedPreferences prefs = getPrefs(context);
        String ret = "";
        try {
            ret = prefs.getString(key, "");
        } catch (Exception e) {
            e.toString();
        }
        return ret;
    }

    public void putString(String key, String value) {
        if (key != null) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            // A null value is stored as an empty string, so getString cannot tell it apart from a
            // key that was never set.
            if (value == null) {
                value = "";
            }
            editor.putString(key, value);
            // commit writes before returning, so it blocks the calling thread.
            editor.commit();
        }
    }

    public void putLong(String key, long value) {
        if (key != null) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (key != null) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public void putInt(String key, int value) {
        if (key != null) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public final SharedPreferences getPrefs(Context context) {
        // The file is opened only once, so the context argument matters only until that succeeds;
        // a null context or a failed open leaves prefs null, and the next call tries again.
        if (prefs == null && context != null) {
            try {
                prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
            } catch (Exception e) {
            }
        }
        return prefs;
    }

}
