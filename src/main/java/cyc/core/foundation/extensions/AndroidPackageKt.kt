/*
 * Reads this app's own package entry from PackageManager and exposes its version fields.
 * getPackageInfoOrNull uses the flags-object overload on API 33+ and the int-flag overload below
 * it, and turns a missing package into null. versionCode then maps that null to -1, and
 * versionName maps it to null.
 */
package cyc.core.foundation.extensions

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

/**
 * 获取包信息，适配 API 33 的废弃变更
 */
fun Context.getPackageInfoOrNull(packageName: String): PackageInfo? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }
    } catch (_: PackageManager.NameNotFoundException) {
        null
    }
}

/**
 * 获取 versionCode，兼容 API 28+ 的新 API 与旧 API
 */
val Context.versionCode: Long
    get() {
        val packageName = packageName
        val info = getPackageInfoOrNull(packageName) ?: return -1L
        // On releases older than API 28 the compat call falls back to the int versionCode.
        return PackageInfoCompat.getLongVersionCode(info)
    }

/**
 * 获取 versionName
 */
val Context.versionName: String?
    get() {
        val packageName = packageName
        return getPackageInfoOrNull(packageName)?.versionName
    }
