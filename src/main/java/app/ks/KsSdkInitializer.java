/*
 * Starts the Ks ad SDK from either a JSON config or a bare app id. Each path builds an SdkConfig
 * with the app id and with notifications and debug turned on. It attaches a KsCustomController
 * that answers the SDK's device-data queries by delegating to the DeviceInfo from
 * PermissionInfoHolder, then calls KsAdSDK.init followed by start. The config paths, isValid and
 * initWithConfig, also set personal recommendation from "state_switch". When "pkg" is present they
 * store that package name in SjmKsContext and call KsConfigInjector before init. Failures are
 * logged and end in false.
 */
package app.ks;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.torrino.sjmsdk.adSdk.ks.SjmKsContext;
import com.torrino.sjmsdk.utils.PermissionInfoHolder;
import com.torrino.sjmsdk.utils.PermissionInfoHolder.DeviceInfo;

import java.util.List;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;
import adlog.AdLogTag;

public class KsSdkInitializer extends AdConfigBase {
    /**
     * The log tag comes from AdLogTag's simple class name, not from this class.
     */
    public static final String TAG = AdLogTag.class.getSimpleName();

    public KsSdkInitializer(Context context, JSONObject configJson) {
        super(context, configJson);
    }


    /**
     * Checks the config and, when it passes, also initializes and starts the SDK. true means init
     * and start returned without throwing.
     */
    @Override
    public boolean isValid() {

        // A missing config or context fails before any SDK call.
        if (configJson == null || getContext() == null) {
            return false;
        }
        try {
            // getString throws when "appId" is absent. The outer catch logs this and the method
            // returns false.
            String appId = configJson.getString("appId");

            // state_switch is optional. When it is missing or not numeric, the inner catch leaves
            // status at 0.
            int status = 0;
            try {
                status = configJson.getInt("state_switch");

            } catch (Throwable ex) {
            }

            boolean isPersonalized;
            // Only the value 1 turns personal recommendation off; 0, 2 or any other value leaves
            // it on. For example, state_switch 1 leads to setPersonalRecommend(false).
            if (status == 1) {
                isPersonalized = false;
            } else {
                isPersonalized = true;
            }

            KsAdSDK.setPersonalRecommend(isPersonalized);

            SdkConfig.Builder builder = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .debug(true);


            try {
                // DeviceInfo is fetched once and captured, and the controller methods below read
                // it whenever the SDK calls them. If fetching or attaching throws, the error is
                // swallowed and the SDK is built without a custom controller.
                final DeviceInfo deviceInfo = PermissionInfoHolder.getInstance().getDeviceInfo();
                builder.customController(new KsCustomController() {
                    @Override
                    public boolean canReadLocation() {
                        // Each override forwards one query straight to DeviceInfo with no extra
                        // logic.
                        return deviceInfo.canReadLocation();
                    }

                    @Override
                    public Location getLocation() {
                        return deviceInfo.getLocation();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return deviceInfo.canUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        return deviceInfo.getImei();
                    }

                    @Override
                    public String[] getImeis() {
                        return deviceInfo.getImeis();
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return deviceInfo.canReadInstalledPackages();
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        return deviceInfo.getInstalledPackages();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return deviceInfo.canUseMacAddress();
                    }

                    @Override
                    public String getMacAddress() {
                        return deviceInfo.getMacAddress();
                    }

                    @Override
                    public boolean canUseOaid() {
                        return deviceInfo.canUseOaid();
                    }

                    @Override
                    public String getOaid() {
                        return deviceInfo.getOaid();
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        return deviceInfo.canUseNetworkState();
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return deviceInfo.canUseStoragePermission();
                    }

                    @Override
                    public String getAndroidId() {
                        return deviceInfo.getAndroidId();
                    }

                });
            } catch (Throwable ignored) {

            }

            String json = configJson.toString();
            if (configJson.has("pkg")) {
                String pkg = configJson.getString("pkg");
                // The package name goes into the SjmKsContext instance before KsConfigInjector
                // runs and before init.
                SjmKsContext.getInstance(getContext()).packageName = pkg;

                // Runs with two empty strings, and only when "pkg" exists.
                KsConfigInjector.injectConfig(getContext(), "", "");
                if (appId != null) {
                    // init comes before start. Both sides of the pkg check end in the same
                    // init-and-start sequence.
                    KsAdSDK.init(getContext(), builder.build());
                    KsAdSDK.start();
                    return true;
                }
            } else {
                if (appId != null) {
                    KsAdSDK.init(getContext(), builder.build());
                    KsAdSDK.start();
                    return true;
                }
            }
        } catch (Throwable throwable) {
            // Catches Throwable, so even Errors thrown during setup end in a logged false result.
            Log.e(TAG, "Ks SDK init failed", throwable);
        }
        return false;
    }

    /**
     * Starts the SDK from an app id alone. No config is read, personal recommendation is not
     * touched and no package name is set.
     */
    public boolean initWithAppId(String appId) {
        // Only the context is required here; configJson may be null.
        if (getContext() == null) {
            return false;
        }
        try {
            SdkConfig.Builder builder = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .debug(true);


            try {
                // Same controller setup as in isValid, built fresh for this call.
                final DeviceInfo deviceInfo = PermissionInfoHolder.getInstance().getDeviceInfo();
                builder.customController(new KsCustomController() {
                    @Override
                    public boolean canReadLocation() {
                        return deviceInfo.canReadLocation();
                    }

                    @Override
                    public Location getLocation() {
                        return deviceInfo.getLocation();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return deviceInfo.canUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        return deviceInfo.getImei();
                    }

                    @Override
                    public String[] getImeis() {
                        return deviceInfo.getImeis();
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return deviceInfo.canReadInstalledPackages();
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        return deviceInfo.getInstalledPackages();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return deviceInfo.canUseMacAddress();
                    }

                    @Override
                    public String getMacAddress() {
                        return deviceInfo.getMacAddress();
                    }

                    @Override
                    public boolean canUseOaid() {
                        return deviceInfo.canUseOaid();
                    }

                    @Override
                    public String getOaid() {
                        return deviceInfo.getOaid();
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        return deviceInfo.canUseNetworkState();
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return deviceInfo.canUseStoragePermission();
                    }

                    @Override
                    public String getAndroidId() {
                        return deviceInfo.getAndroidId();
                    }

                });
            } catch (Throwable ignored) {

            }

            // A null appId skips init and returns false.
            if (appId != null) {
                KsAdSDK.init(getContext(), builder.build());
                KsAdSDK.start();
                return true;
            }
        } catch (Exception e) {
            // Only Exception is caught here, unlike the Throwable in isValid, so Errors propagate
            // to the caller.
            Log.e(TAG, "Ks SDK init with appId failed", e);
        }
        return false;
    }

    /**
     * Gives the same outcome as isValid for the same config: the personal setting from
     * state_switch, optional pkg handling, then init and start. Here the pkg step is a separate
     * check ahead of a single init call rather than two branches.
     */
    public boolean initWithConfig() {
        if (configJson == null || getContext() == null) {
            return false;
        }
        try {
            // A missing "appId" throws, is caught below and yields false.
            String appId = configJson.getString("appId");
            int status = 0;
            try {
                status = configJson.getInt("state_switch");
            } catch (Throwable ignored) {

            }

            boolean isPersonalized;
            // Same rule as in isValid: 1 disables personal recommendation, and any other value
            // enables it.
            if (status == 1) {
                isPersonalized = false;
            } else {
                isPersonalized = true;
            }

            KsAdSDK.setPersonalRecommend(isPersonalized);
            SdkConfig.Builder builder = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .debug(true);


            try {
                // Controller failures are ignored, so init still proceeds without device-data
                // hooks.
                final DeviceInfo deviceInfo = PermissionInfoHolder.getInstance().getDeviceInfo();
                builder.customController(new KsCustomController() {
                    @Override
                    public boolean canReadLocation() {
                        return deviceInfo.canReadLocation();
                    }

                    @Override
                    public Location getLocation() {
                        return deviceInfo.getLocation();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return deviceInfo.canUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        return deviceInfo.getImei();
                    }

                    @Override
                    public String[] getImeis() {
                        return deviceInfo.getImeis();
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return deviceInfo.canReadInstalledPackages();
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        return deviceInfo.getInstalledPackages();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return deviceInfo.canUseMacAddress();
                    }

                    @Override
                    public String getMacAddress() {
                        return deviceInfo.getMacAddress();
                    }

                    @Override
                    public boolean canUseOaid() {
                        return deviceInfo.canUseOaid();
                    }

                    @Override
                    public String getOaid() {
                        return deviceInfo.getOaid();
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        return deviceInfo.canUseNetworkState();
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return deviceInfo.canUseStoragePermission();
                    }

                    @Override
                    public String getAndroidId() {
                        return deviceInfo.getAndroidId();
                    }

                });
            } catch (Throwable ignored) {

            }

            // When "pkg" is absent, SjmKsContext and KsConfigInjector are left untouched.
            boolean hasKeyJudgeValue = configJson.has("pkg");
            if (hasKeyJudgeValue) {
                String pkg = configJson.getString("pkg");
                SjmKsContext.getInstance(getContext()).packageName = pkg;

                KsConfigInjector.injectConfig(getContext(), "", "");
            }

            if (appId != null) {
                KsAdSDK.init(getContext(), builder.build());
                KsAdSDK.start();
                return true;
            }
        } catch (Exception e) {
            // Catches Exception only, so Errors are not turned into false.
            Log.e(TAG, "Ks SDK init with config failed", e);
        }

        return false;
    }

}
