package mobi.oneway.export.Ad;

import android.content.Context;

import standin.PlaceholderAd;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): the SDK's start with the app id. */
public class OnewaySdk {
    private static String appId;

    public static void configure(Context context, String id) {
        appId = id;
        PlaceholderAd.track(context);
    }

    /** Whether a placement loads: the SDK is configured and the placement is known. */
    static boolean loads(String placementId) {
        return appId != null && !appId.isEmpty() && PlaceholderAd.knows(placementId);
    }
}
