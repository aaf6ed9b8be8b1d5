package ad.yky;

import android.content.Context;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;

/**
 * Initializer of the "yky" network, whose SDK this app does not carry: its config entry is read,
 * and no network is started, so its slots fall through to the next network.
 */
public class YkySdkInitializer extends AdConfigBase {
    public YkySdkInitializer(Context context, JSONObject configJson) {
        super(context, configJson);
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
