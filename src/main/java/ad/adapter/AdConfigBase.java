package ad.adapter;

import android.content.Context;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Base of the networks' initializers: the network's entry of the SDK config and the context it
 * starts with. isValid reads the entry and starts the network; init runs it.
 */
public abstract class AdConfigBase {
    public JSONObject configJson;
    private final WeakReference<Context> contextRef;

    public AdConfigBase(Context context, JSONObject configJson) {
        this.contextRef = new WeakReference<>(context);
        this.configJson = configJson;
    }

    public Context getContext() {
        return contextRef.get();
    }

    public abstract boolean isValid();

    public boolean init() {
        return isValid();
    }
}
