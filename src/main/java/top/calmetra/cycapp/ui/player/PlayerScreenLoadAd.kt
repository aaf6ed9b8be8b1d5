/*
 * Reads the screen state once and starts loading an interstitial ad through AdManager only when
 * showAd is true. Otherwise it does nothing.
 */
package top.calmetra.cycapp.ui.player

import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import app.ads.AdManager

/**
 * 触发全屏广告加载。
 */
internal class PlayerScreenLoadAd(
    private val activity: ComponentActivity,
    private val state: State<PlayerScreenState>,
) {
    fun run() {
        val videoState = state.value
        if (!videoState.showAd) {
            return
        }
        AdManager.loadInterstitial(activity)
    }
}
