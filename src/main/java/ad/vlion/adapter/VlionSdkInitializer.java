/*
 * Initializes the Vlion SDK from a JSON config inside isValid. isValid returns true once
 * VlionSDk.init has been called without throwing. It needs "appId" and "appKey" strings, while
 * "state_switch" is optional. A null config or context, a missing key or any exception during
 * setup gives false.
 */
package ad.vlion.adapter;

import android.app.Application;
import android.content.Context;

import ad.adapter.AdConfigBase;

import cn.vlion.ad.inland.base.util.init.VlionPrivateController;
import cn.vlion.ad.inland.base.util.init.VlionSdkConfig;
import cn.vlion.ad.inland.core.init.VlionSDk;

import com.torrino.sjmsdk.utils.PermissionInfoHolder;

import adlog.AdLogTag;

import org.json.JSONObject;

/**
 * 初始化sdk
 */
public class VlionSdkInitializer extends AdConfigBase {
    /**
     * TAG holds AdLogTag's simple name, not this class's.
     */
    public static final String TAG = AdLogTag.class.getSimpleName();
    public VlionSdkInitializer(Context context, JSONObject configJson) {
        super(context, configJson);
    }
    @Override
    public boolean isValid() {
        if (configJson == null || getContext() == null) {
            return false;
        }
        String appId;
        String appKey;
        // Stays 0 when "state_switch" is absent or not an int, which leaves personalized ads on.
        int stateSwitch = 0;
        try {
            appId = configJson.getString("appId");
            appKey = configJson.getString("appKey");
            try {
                stateSwitch = configJson.getInt("state_switch");
            } catch (Throwable tr) {

            }
        } catch (Throwable tr) {
            tr.toString();
            return false;
        }
        try {
            PermissionInfoHolder.DeviceInfo deviceInfo = PermissionInfoHolder.getInstance().getDeviceInfo();
            if (appId != null) {
                VlionSdkConfig vlionSdkConfig = new VlionSdkConfig.Builder()
                        .setAppId(appId)
                        .setAppKey(appKey)
                        .setEnableLog(true)
                        .setPrivateController(new VlionPrivateController() {
                        })
                        .build();
                // State_switch 1 turns personalized ads off and any other value turns them on;
                // this is set before VlionSDk.init is called.
                VlionSDk.setPersonalizedAdState(stateSwitch == 1 ? false : true);
                VlionSDk.init((Application) getContext().getApplicationContext(), vlionSdkConfig);
                // 唯伴广告初始化
                return true;
            }
        } catch (Throwable tr) {
        }
        return false;
    }
}
