/*
 * Extension helpers on Window and Activity that set system bar icon contrast and make the status
 * and navigation bars transparent. The light-icon helpers toggle single bits in
 * decorView.systemUiVisibility, and on API 30+ also set the insets controller appearance. The
 * transparency helpers clear the translucent flag, re-add it only when
 * SystemBarCompat.shouldUseTranslucentBars() is true, then set the bar color to transparent. The
 * Activity versions simply delegate to their window.
 */
package app.ui.window

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS

import app.ui.compat.SystemBarCompat

fun Window.setLightSystemBars(isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The mask restricts the change to the light-status-bar bit, and a value of 0 clears it;
        // if insetsController is null, nothing is set here.
        insetsController?.setSystemBarsAppearance(
            if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        )
    }
    // This runs on every API level, so on API 30+ both the insets controller and the legacy flag
    // are updated.
    setLightStatusBarIcons(isLight)
}

fun Window.setLightStatusBarIcons(isLight: Boolean) {
    decorView.systemUiVisibility = if (isLight) {
        // OR sets only the light bit and leaves other visibility flags intact, while the else
        // branch ANDs with the inverted bit to clear that bit alone.
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

fun Window.setLightNavigationBarIcons(isLight: Boolean) {
    decorView.systemUiVisibility = if (isLight) {
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else {
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }
}

/** 透明状态栏，让内容延伸到状态栏后面。 */
@SuppressLint("NewApi")
fun Activity.setStatusBarTransparent() {
    window.setStatusBarTransparent()
}

@SuppressLint("NewApi")
fun Window.setStatusBarTransparent() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isStatusBarContrastEnforced = false
    }
    // Clearing first ensures the translucent flag ends up set only when shouldUseTranslucentBars()
    // is true, whatever the window's prior state.
    clearFlags(FLAG_TRANSLUCENT_STATUS)
    // The window must draw bar backgrounds for the statusBarColor assignment below to take effect.
    addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    if (SystemBarCompat.shouldUseTranslucentBars()) {
        addFlags(FLAG_TRANSLUCENT_STATUS)
    }
    statusBarColor = Color.TRANSPARENT
}

@SuppressLint("NewApi")
fun Activity.setNavigationBarTransparent() {
    window.setNavigationBarTransparent()
}

@SuppressLint("NewApi")
fun Window.setNavigationBarTransparent() {
    clearFlags(FLAG_TRANSLUCENT_NAVIGATION)
    if (SystemBarCompat.shouldUseTranslucentBars()) {
        addFlags(FLAG_TRANSLUCENT_NAVIGATION)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isNavigationBarContrastEnforced = false
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // The navigation bar divider color exists only from API 28, hence the version check.
        navigationBarDividerColor = Color.TRANSPARENT
    }
    navigationBarColor = Color.TRANSPARENT
}
