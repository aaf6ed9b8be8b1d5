/*
 * Builds the ad SDK configuration from this adapter's JSON, then initializes and starts the SDK
 * with it. isValid calls buildConfig first, so the personalization update that buildConfig pushes
 * through updateAdConfig runs before init. A missing JSON or appId makes isValid return false
 * without initializing the SDK. Device identifiers and location reach the SDK only through a
 * controller whose methods read the shared PermissionInfoHolder device info when the SDK calls
 * them. A successful init and start sets the shared SdkState.initialized flag.
 */
package adapter.csj;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.torrino.sjmsdk.adSdk.ttt.SjmTTContext;
import com.torrino.sjmsdk.utils.PermissionInfoHolder;
import com.torrino.sjmsdk.utils.PermissionInfoHolder.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.adapter.AdConfigBase;
import ads.express.SdkState;

public class CsjSdkInitializer extends AdConfigBase {

    public CsjSdkInitializer(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public boolean isValid() {
        // A null config ends the method here, before the context check; it comes from a missing
        // JSON object or a missing appId.
        final TTAdConfig config = buildConfig();
        if (config == null) {
            return false;
        }
        if (getContext() == null) {
            return false;
        }
        // Any exception thrown by init or start falls to the catch, and the method returns false
        // without setting SdkState.initialized.
        try {
            // This checks for the "pkg" key itself. When it is absent, init uses the plain
            // context.
            if (configJson.has("pkg")) {
                final String pkg = configJson.getString("pkg");
                SjmTTContext ttContext = SjmTTContext.getInstance(getContext());
                // The package name is stored on the shared context singleton even when it is
                // empty. Only a non-empty name makes init use that context instead of the plain
                // one.
                ttContext.pkgName = pkg;
                if (TextUtils.isEmpty(pkg)) {
                    TTAdSdk.init(getContext(), config);
                } else {
                    TTAdSdk.init(ttContext, config);
                }
            } else {
                TTAdSdk.init(getContext(), config);
            }
            // start gets empty callbacks, so its outcome does not affect the return value. The
            // method returns true once start returns without throwing.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String msg) {

                }
            });
            SdkState.initialized = true;

            return true;
        } catch (Exception e) {
            e.toString();
        }

        return false;
    }

    /**
     * Returns the string under key, or null when the key is missing or the lookup throws.
     * buildConfig relies on that null to reject a config that has no appId.
     */
    public final String readConfig(String key) {
        try {
            return configJson.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when there is no JSON or no appId. Otherwise it returns a mediation-enabled
     * config with the custom controller attached.
     */
    public final TTAdConfig buildConfig() {
        if (this.configJson == null) {
            return null;
        }

        TTCustomController customController = null;
        // If reading the shared device info throws, the error is swallowed. customController then
        // stays null and is passed to the builder as it is.
        try {
            final DeviceInfo deviceInfo = PermissionInfoHolder.getInstance().getDeviceInfo();
            customController = new TTCustomController() {
                @Override
                public boolean isCanUsePhoneState() {
                    return deviceInfo.isCanUsePhoneState();
                }

                @Override
                public String getDevImei() {
                    return deviceInfo.getDevImei();
                }

                @Override
                public boolean isCanUseLocation() {
                    return deviceInfo.isCanUseLocation();
                }

                @Override
                public LocationProvider getTTLocation() {
                    return new LocationProvider() {
                        @Override
                        public double getLatitude() {
                            // With no known location, both coordinates fall back to 0.
                            if (deviceInfo.getLocation() != null) {
                                return deviceInfo.getLocation().getLatitude();
                            }
                            return 0d;
                        }

                        @Override
                        public double getLongitude() {
                            if (deviceInfo.getLocation() != null) {
                                return deviceInfo.getLocation().getLongitude();
                            }
                            return 0d;
                        }
                    };
                }

                @Override
                public boolean isCanUseWifiState() {
                    return deviceInfo.isCanUseWifiState();
                }

                @Override
                public String getMacAddress() {
                    return deviceInfo.getMacAddress();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return deviceInfo.isCanUseWriteExternal();
                }

                @Override
                public String getDevOaid() {
                    return deviceInfo.getDevOaid();
                }

                @Override
                public String getAndroidId() {
                    return deviceInfo.getAndroidId();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return deviceInfo.isCanUseAndroidId();
                }

            };
        } catch (Throwable e) {

        }

        TTAdConfig.Builder builder = new TTAdConfig.Builder();

        final String appId = readConfig("appId");


        if (appId == null) {
            return null;
        }
        builder.appId(appId);

        // A missing or non-integer state_switch leaves this at 0.
        int stateSwitch = 0;
        try {
            stateSwitch = this.configJson.getInt("state_switch");
        } catch (Throwable ex) {

        }
        // As a side effect, this pushes a separate config to the SDK. That config holds only the
        // personal_ads_type entry, as a one-element JSON array of name/value objects.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            // state_switch 1 maps to "0", and every other value, including the default 0, maps to
            // "1". For example, an absent key gives [{"name":"personal_ads_type","value":"1"}].
            jsonObject.put("value", stateSwitch == 1 ? "0" : "1");
            jsonArray.put(jsonObject);
            String jsonString = jsonArray.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                TTAdConfig sdkConfig = new TTAdConfig.Builder()
                        .data(jsonString)
                        .build();
                TTAdSdk.updateAdConfig(sdkConfig);
            }
        } catch (Throwable e) {
            //ignore
        }

        builder.useMediation(true);
        builder.customController(customController);
        return builder.build();
    }
}
