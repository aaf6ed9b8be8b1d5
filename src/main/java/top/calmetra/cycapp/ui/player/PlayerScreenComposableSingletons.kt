/*
 * Holds one reusable composable lambda that renders PlayerView with the given modifier and its
 * second argument fixed to false.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PlayerScreenComposableSingletons {
    val playerViewContent: @Composable (Modifier) -> Unit = { modifier: Modifier ->
        playerView(modifier)
    }

    @Composable
    fun playerView(modifier: Modifier) {
        PlayerView(modifier, false)
    }
}
