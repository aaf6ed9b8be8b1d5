/*
 * Checks a config for the WapManager SDK and, as a side effect of a successful check, initializes
 * that SDK with the config's appId.
 */
package app.synonia;

import android.content.Context;
import android.text.TextUtils;

import ad.adapter.AdConfigBase;

import cn.sealh.wapsdk.WapManager;
import cn.sealh.wapsdk.listener.WapInitListener;

import org.json.JSONObject;

/** WapSDK初始化
 *
 */
public class WapSdkAdapter extends AdConfigBase {

    public WapSdkAdapter(Context ctx, JSONObject config) {
        super(ctx, config);
    }

    @Override
    public boolean isValid() {
        // Returns true only after initSDK was called with a non-empty appId; a missing config or
        // context, an empty appId, or any Throwable during initialization gives false.
        if (configJson == null || getContext() == null) {
            return false;
        }
        try {
            String appId = configJson.optString("appId");
            if (!TextUtils.isEmpty(appId)) {
                WapManager.getInstance().initSDK(getContext(), appId, new WapInitListener() {
                });
                return true;
            }
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }
}
