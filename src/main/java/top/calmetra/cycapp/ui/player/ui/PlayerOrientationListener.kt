/*
 * Reacts to device tilt from the orientation sensor by updating the player state: near-landscape
 * readings can set isOrientationLocked, and near-portrait readings clear isDanmakuPaused. Nothing
 * happens until enable() is called.
 */
package top.calmetra.cycapp.ui.player.ui

import android.view.OrientationEventListener
import androidx.activity.ComponentActivity
import top.calmetra.cycapp.ui.common.isAutoRotationDisabled
import top.calmetra.cycapp.ui.player.PlayerUiState2

class PlayerOrientationListener(
    activity: ComponentActivity,
    private val playerState: PlayerUiState2
) :
    OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return
        when (orientation) {
            in 80..100, in 260..280 -> {
                if (!playerState.isDanmakuPaused.value && !isAutoRotationDisabled() && !playerState.isMuted.value) {
                    playerState.isOrientationLocked.value = true
                }
            }

            in 0..10, in 170..190, in 350..360 -> {
                playerState.isDanmakuPaused.value = false
            }
        }
    }
}
