/*
 * Each constructor passes its arguments to a matching JsBaseAdapter constructor, then compares a
 * type string with fixed names to build at most one delegate in adInstance. Unmatched names leave
 * adInstance null, which turns load and show into no-ops.
 */
package ads.sjm.bridge;

import android.app.Activity;

/**
 * Picks the concrete JS ad implementation from the requested ad type and forwards load/show to it.
 */
public class JsAdRouter extends JsBaseAdapter {
    public JsBaseAdapter adInstance;

    public JsAdRouter(Activity activity, String sourceId, String key, JsAdCallback callback) {
        super(activity, sourceId, key, callback);
        // Here adType holds the key argument, stored by the four-argument base constructor.
        if (adType.equals("rewardVideo")) {
            adInstance = new JsRewardVideoAdapter(activity, sourceId, callback);
        } else if (adType.equals("InterstitialAd")) {
            adInstance = new JsInterstitialAdapter(activity, sourceId, callback);
        }
    }

    public JsAdRouter(Activity activity, String sourceId, String key, String appId, String tag, String unitId, int index) {
        // The base stores key as adType and sourceId as placementId; neither this router nor the
        // JsDuoWanAdapter it builds receives a JsAdCallback.
        super(activity, sourceId, key, appId, tag, unitId, index);
        if (adType.equals("DuoWanAD")) {
            adInstance = new JsDuoWanAdapter(activity, sourceId, key, appId, tag, unitId, index);
        }
    }

    public JsAdRouter(Activity activity, String sourceId, String key, String appId, int adType, String name, JsAdCallback callback) {
        super(activity, sourceId, name, callback);

        // Routes on name, which the base also stores as adType; the int adType is forwarded to
        // JsRewardVideoAdapter as its isAsync value, and key and appId become sid and placementId.
        if (name.equals("rewardVideo")) {
            adInstance = new JsRewardVideoAdapter(activity, sourceId, key, appId, adType, callback);
        } else if (name.equals("InterstitialAd")) {
            // The InterstitialAd route passes only the activity, sourceId and callback; key, appId
            // and adType are not used.
            adInstance = new JsInterstitialAdapter(activity, sourceId, callback);
        }
    }

    public JsAdRouter(Activity activity, String key, String sourceId, String appId, int width, int height, String name, H5AdShowListener listener, JsAdCallback callback) {
        // Here the base stores key as placementId and name as adType.
        super(activity, key, name, listener, callback);

        if (name.equals("VoliceRed")) {
            // The delegate receives key as its source id, sourceId as sid and appId as
            // placementId.
            adInstance = new JsVoliceRedAdapter(activity, key, sourceId, appId, width, height, listener, callback);
        }
    }

    @Override
    public void show() {
        if (adInstance != null) adInstance.show();
    }

    @Override
    public void load() {
        if (adInstance != null) adInstance.load();
    }

}
