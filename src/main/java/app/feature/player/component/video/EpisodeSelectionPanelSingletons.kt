/*
 * Holds one composable lambda that draws a 16dp tinted up-down arrows icon inside a BoxScope, so
 * callers can pass it around.
 */
package app.feature.player.component.video

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.component.TintedIcon
import app.icons.ArrowsUpDownIcon16

internal object EpisodeSelectionPanelSingletons {
    /**
     * Being an object property, it is built once and every caller receives the same lambda
     * instance.
     */
    val iconLambda: @Composable (BoxScope.() -> Unit) =
        {
            TintedIcon(
                imageVector = with(ArrowsUpDownIcon16) { ComponentTokenHolder.componentTokens.primary.Icon },
                modifier = Modifier.size(16.dp),
            )
        }
}
