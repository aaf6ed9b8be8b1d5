package ad.adapter;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmTubeAdListener;

import ad.common.AdError2;

/**
 * Base of a content (tube) page ad: keeps the activity, the listener and the position id, and
 * tells the listener of an error.
 */
public abstract class TubeAdAdapterBase {
    public Activity activity;
    public SjmTubeAdListener listener;
    public String posId;

    public TubeAdAdapterBase(Activity activity, SjmTubeAdListener listener, String posId) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
    }

    public void onAdError(AdError2 error) {
        if (listener != null) listener.onSjmAdError(error);
    }
}
