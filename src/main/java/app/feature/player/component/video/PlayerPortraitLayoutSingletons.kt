/*
 * Holds one composable icon lambda for the portrait player layout: a 20 dp fullscreen-enter icon
 * taken from the tertiary component tokens. Because it is a property of an object, the same lambda
 * instance is reused instead of being rebuilt on every composition.
 */
package app.feature.player.component.video

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.component.TintedIcon
import app.ui.icons.FullscreenEnter20

internal object PlayerPortraitLayoutSingletons {
    val iconLambda: @Composable BoxScope.() -> Unit = {
        TintedIcon(
            imageVector = ComponentTokenHolder.componentTokens.tertiary.FullscreenEnter20,
            modifier = Modifier.size(20.dp)
        )
    }
}
