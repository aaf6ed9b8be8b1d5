/*
 * Shared state and event forwarding for the JS ad adapters. Each constructor records the activity
 * and some combination of placement id, type string, JsAdCallback and H5AdShowListener, and
 * notifyCallback passes events on when a callback was given. Subclasses supply load and show.
 */
package ads.sjm.bridge;

import android.app.Activity;

public abstract class JsBaseAdapter {
    public String placementId;
    /**
     * Left null by the two constructors that take only a sourceId plus listeners.
     */
    public String adType;

    public Activity activity;
    public JsAdCallback callback;
    public H5AdShowListener feedCallback;

    public JsBaseAdapter(Activity activity, String sourceId, String key, JsAdCallback callback) {
        this.activity = activity;
        this.placementId = sourceId;
        this.adType = key;
        this.callback = callback;
    }

    /**
     * Stores key as placementId and sourceId as adType; the remaining arguments are not kept and
     * no callback is set, so notifyCallback does nothing for objects built this way.
     */
    public JsBaseAdapter(Activity activity, String key, String sourceId, String appId, String token, String unitId, int index) {
        this.activity = activity;
        this.placementId = key;
        this.adType = sourceId;
    }

    public JsBaseAdapter(Activity activity, String key, String sourceId, H5AdShowListener listener, JsAdCallback callback) {
        this.activity = activity;
        this.placementId = key;
        this.adType = sourceId;
        this.feedCallback = listener;
        this.callback = callback;
    }

    public JsBaseAdapter(Activity activity, String sourceId, JsAdCallback callback) {
        this.activity = activity;
        this.placementId = sourceId;
        this.callback = callback;
    }

    public JsBaseAdapter(Activity activity, String sourceId, H5AdShowListener listener, JsAdCallback callback) {
        this.activity = activity;
        this.placementId = sourceId;
        this.feedCallback = listener;
        this.callback = callback;
    }

    public void notifyCallback(String event, String code) {
        // Events are dropped when no callback was supplied.
        if (callback != null) callback.onEvent(event, code);
    }

    public abstract void load();

    public abstract void show();
}
