/*
 * Initializes the mobads SDK from a JSON config inside isValid(). It reads the app id and an
 * optional personalization switch, then builds a BDAdConfig with fixed download-dialog settings.
 * It copies the device permission flags from PermissionInfoHolder into the SDK and only then calls
 * init(). The result is true only when every step completes, and false when the config or context
 * is null or any step throws.
 */
package ad.adapter2;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;
import com.torrino.sjmsdk.utils.PermissionInfoHolder;
import adlog.AdLogTag;

public class BaiduSdkInitializer extends AdConfigBase {
    public static final String TAG = AdLogTag.class.getSimpleName();

    public BaiduSdkInitializer(Context context, JSONObject jSONObject) {
        super(context, jSONObject);
    }

    @Override
    public boolean isValid() {
        if (this.configJson == null || getContext() == null) {
            return false;
        }
        try {
            // getString throws when "appId" is absent, and the outer catch turns that into a false
            // result.
            String appId = this.configJson.getString("appId");
            // a value of 1 limits personalized ads
            int personalizedTemplateSwitch = 0;
            // The key is optional, so a missing or non-integer value leaves the switch at 0 and
            // personalized ads are not limited.
            try {
                personalizedTemplateSwitch = this.configJson.getInt("state_switch");
            } catch (Throwable th) {
            }
            MobadsPermissionSettings.setLimitPersonalAds(personalizedTemplateSwitch == 1);

            BDAdConfig adConfig = new BDAdConfig.Builder()
                    .setAppsid(appId)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .build(getContext());

            // Permission flags are set before init() runs. If the holder or its device info
            // throws, the flags are left as they were and initialization still goes ahead.
            try {
                PermissionInfoHolder.DeviceInfo permission = PermissionInfoHolder.getInstance().getDeviceInfo();
                MobadsPermissionSettings.setPermissionReadDeviceID(permission.canReadDeviceId());
                MobadsPermissionSettings.setPermissionAppList(permission.canReadAppList());
                MobadsPermissionSettings.setPermissionLocation(permission.canUseLocation());
                MobadsPermissionSettings.setPermissionStorage(permission.canUseStorage());
            } catch (Throwable th) {
            }
            adConfig.init();
            return true;
        } catch (Exception e) {
            e.toString();
            // A failure while reading appId, building the config or running init() is reported
            // only as false.
            return false;
        }
    }
}
