/*
 * On dispose, sets the player's playWhenReady back to the captured wasPlaying flag; with no player
 * attached nothing happens.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.ui.PlayerView

private class PlayerStateRestorer(
    private val playerView: PlayerView,
    private val wasPlaying: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        playerView.player?.playWhenReady = wasPlaying
    }
}
