/*
 * Drives a VoliceRedAd for the JS bridge. The constructor creates it with this object as listener
 * and sets its sid and placement id, load and show forward to it, and errors are reported as
 * onSjmAdError events with the error message.
 */
package ads.sjm.bridge;

import android.app.Activity;
import android.util.Log;

import ad.common.AdError2;
import ad.api.VoliceRedAd;
import ad.api.VoliceRedListener;

public class JsVoliceRedAdapter extends JsBaseAdapter implements VoliceRedListener {
    public VoliceRedAd voliceRed;
    public int width;
    public int height;
    
    public JsVoliceRedAdapter(Activity activity, String sourceId, String sid, String placementId, int width, int height, H5AdShowListener listener, JsAdCallback callback) {
        // The base stores the listener and callback for this object but leaves adType null.
        super(activity, sourceId, listener, callback);

        voliceRed = new VoliceRedAd(activity, this, sourceId);
        this.width = width;
        this.height = height;
        voliceRed.setSid(sid);
        voliceRed.setPlacementId(placementId);
    }

    @Override
    public void onAdError(AdError2 error) {
        notifyCallback("onSjmAdError", error.getMessage());
    }

    @Override
    public void load() {
        try {
            // Exceptions from loading are logged and forwarded to the JS callback.
            if (voliceRed != null) voliceRed.loadAd();
        } catch (Exception e) {
            notifyCallback("onSjmAdError", e.getMessage());
            Log.i("SjmJSAdVoliceRed", e.getMessage());
        }
    }

    @Override
    public void show() {
        if (voliceRed != null) voliceRed.showAd();
    }
}
