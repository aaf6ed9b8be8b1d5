/*
 * Builds the content-feed ad for a placement: it clears any cached response for the placement,
 * asks AdConfigManager for a ContentAD item, and for a ks item creates a KsTubePageAdapter, first
 * starting the ks SDK when the item's initSwitch is 1.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torrino.sjmsdk.ad.SjmTubeAdListener;

import ad.adapter.TubeAdAdapterBase;
import ad.common.ContentAdApi;
import ad.common.AdError2;
import ad.config.AdConfigManager;
import ad.config.AdConfigManager.AdItem;
import app.ks.KsTubePageAdapter;
import app.sdk.ResponseCache;

/**
 * Content feed ad adapter.
 * For KS platform, creates KsTubePageAdapter.
 */
public class ContentAdAdapter extends TubeAdAdapterBase implements ContentAdApi {

    public static final String TAG = "n";

    /**
     * Stays null when no valid item is found or the item's platform is not ks; the latter case
     * reports no error.
     */
    public TubeAdAdapterBase adapter;

    public ContentAdAdapter(Activity activity, SjmTubeAdListener listener, String placementId) {
        super(activity, listener, placementId);
        ResponseCache.getInstance().clearKey(placementId);
        AdItem adItem = AdConfigManager.getInstance().pickAd(placementId, "ContentAD");

        // Missing or invalid config reports error 999999 and leaves adapter null.
        if (adItem == null || !adItem.isValid()) {
            onAdError(new AdError2(999999, "未找到广告位"));
            return;
        }

        Log.i(TAG, adItem.platform);
        Log.i(TAG, adItem.adId);

        if (adItem.platform.equals("ks")) {
            if (adItem.initSwitch == 1) {
                String appId = "";
                try {
                    // Null params or a missing pm_appid key is caught and leaves appId empty,
                    // which falls back to initializing from the configured ks entries.
                    appId = adItem.params.getString("pm_appid");
                } catch (Throwable ignored) {
                }
                if (TextUtils.isEmpty(appId)) {
                    AdPlatformLoader.initKsPlatform(activity.getApplicationContext());
                } else {
                    AdPlatformLoader.initKsPlatformWithAppId(activity.getApplicationContext(), appId);
                }
            }
            this.adapter = new KsTubePageAdapter(activity, listener, adItem.adId);
        }
    }
}
