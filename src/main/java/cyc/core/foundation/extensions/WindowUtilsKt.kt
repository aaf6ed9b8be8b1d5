/*
 * Makes a window draw edge to edge: content goes under transparent system bars, the cutout mode is
 * set by API level, and contrast scrims are turned off on API 29+. The returned insets controller
 * already holds the light or dark icon choice for each bar.
 */
package cyc.core.foundation.extensions

import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 设置刘海屏显示模式：API 30+ 为 3，API 28-29 为 1
 */
fun WindowManager.LayoutParams.applyCutoutMode() {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= Build.VERSION_CODES.P) {
        val mode = if (sdkInt >= Build.VERSION_CODES.R) 3 else 1
        layoutInDisplayCutoutMode = mode
    }
}

fun Window.setupImmersiveWindow(
    lightStatusBar: Boolean,
    lightNavigationBar: Boolean
): WindowInsetsControllerCompat {
    // With fitting turned off, the caller's layout must handle the system insets itself.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    attributes.applyCutoutMode()
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isStatusBarContrastEnforced = false
        isNavigationBarContrastEnforced = false
    }

    return WindowInsetsControllerCompat(this, decorView).apply {
        isAppearanceLightStatusBars = lightStatusBar
        isAppearanceLightNavigationBars = lightNavigationBar
    }
}
