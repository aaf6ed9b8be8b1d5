package app.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * The SDK's process and app facts.
 */
public class AppInfoUtil {
    /** The name of the process this runs in. */
    public static String getProcessName(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) return p.processName;
            }
        }
        return context.getApplicationInfo().processName;
    }

    /** The package the SDK runs for (read off the main thread by SjmSdkInitializer). */
    public static String getInfo(Context context) {
        return context.getPackageName();
    }
}
