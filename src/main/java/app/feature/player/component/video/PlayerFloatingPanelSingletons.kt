/*
 * Holds the close button's chevron content as a single lambda object, so the button gets the same
 * content instance on every recomposition.
 */
package app.feature.player.component.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.component.IconFromVector
import app.resources.vectors.getChevronRight20

internal object PlayerFloatingPanelSingletons {
    /**
     * Draws a 20dp right chevron in translucent white, nudged 2dp to the right within the button
     * row.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        IconFromVector(
            imageVector = ComponentTokenHolder.componentTokens.secondary.getChevronRight20,
            modifier = Modifier
                .padding(start = 2.dp)
                .size(20.dp),
            tint = Color(0x75FFFFFF),
        )
    }
}
