/*
 * Disposal handler for the player screen's effect. On dispose it turns on light system bars for
 * the activity window and resets the requested orientation to unspecified, so the system chooses
 * it again.
 */
package top.calmetra.cycapp.ui.player

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import app.ui.window.setLightSystemBars

/**
 * 离开播放页面时恢复系统方向与状态栏。
 */
internal class PlayerScreenOrientationReset(
    private val activity: ComponentActivity,
) : DisposableEffectResult {
    override fun dispose() {
        val window = activity.window
        window.setLightSystemBars(true)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
