/*
 * Checks the novel configuration and initializes the novel SDK as one step. isValid returns true
 * only after NovelSDKConfig has been attached with the appId from the config JSON.
 */
package ad.adapter2;

import android.app.Application;
import android.content.Context;

import com.baidu.mobads.sdk.api.NovelSDKConfig;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;
import adlog.AdLogTag;

public class BaiduNovelInitializer extends AdConfigBase {
    public static final String TAG = AdLogTag.class.getSimpleName();
    public BaiduNovelInitializer(Context context, JSONObject cj) {
        super(context,cj);
    }
    @Override
    public boolean isValid() {
        if (configJson == null || getContext() == null) return false;
        // The context must be an Application. A missing appId or a failed cast is caught as a
        // Throwable, and the method returns false.
        try {
            String appId = configJson.getString("appId");
            NovelSDKConfig.attachBaseContext((Application) getContext(), appId, "");
            return true;
        } catch (Throwable e) {
            e.toString();
        }
        return false;
    }
}
