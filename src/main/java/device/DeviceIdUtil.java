package device;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrino.sjmsdk.core.oaidhelper.OaidHelper;

import java.util.UUID;

/**
 * The device ids the ad reports carry: the advertising id (OAID) and an id made once per install.
 */
public class DeviceIdUtil {
    public static String getOaid(Context context) {
        return OaidHelper.getOaid();
    }

    /** The id the device is known by to the networks: the install's id. */
    public static String getDeviceId(Context context) {
        return getUuid(context);
    }

    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sjm_device", Context.MODE_PRIVATE);
        String id = prefs.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
