/*
 * Embeds the mpv texture view in Compose: the factory builds the view once, each update hands it
 * the current player, and the view frees its resources when Compose releases it.
 */
package cyc.core.player.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun MpvPlayerView(
    player: MpvPlayer,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { ctx -> MpvTextureView(ctx) },
        modifier = modifier,
        onRelease = { view -> view.releaseResources() },
        update = remember(player) {
            { view -> bindPlayer(player, view) }
        }
    )
}

private fun bindPlayer(
    player: MpvPlayer,
    view: MpvTextureView
) {
    view.player = player
}
