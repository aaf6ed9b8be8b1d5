package ad.gdt;

import android.content.Context;

/**
 * Start of the GDT network: records the app id and key it was started with (the app carries only
 * GDT's native ads, which need no more).
 */
public class GdtSdkInitializer {
    public static String appId;
    public static String appKey;

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
