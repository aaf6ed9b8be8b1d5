/*
 * Disposal handler for a DisposableEffect. When the effect leaves composition, it passes
 * previousAspect back to setSelectedTrackIndex.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.DisposableEffectResult

/**
 * 离开播放页后恢复原画面比例。
 */
internal class PlayerScreenAspectReset(
    private val playerState: PlayerUiState,
    private val previousAspect: Int,
) : DisposableEffectResult {
    override fun dispose() {
        playerState.setSelectedTrackIndex(previousAspect)
    }
}
