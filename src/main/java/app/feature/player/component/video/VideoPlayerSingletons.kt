/*
 * Holds one composable row-content lambda for the video player: text from the player_change_source
 * string resource, styled as a small button and padded 16 dp horizontally and 6 dp vertically.
 * Because it is stored in an object, callers reuse the same lambda instance instead of allocating
 * a new one per composition.
 */
package app.feature.player.component.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.AppText
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.player_change_source

internal object VideoPlayerSingletons {
    val buttonLambda: @Composable RowScope.() -> Unit = {
        AppText(
            text = stringResource(Res.string.player_change_source),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            style = TypographyHolder.buttonSmall
        )
    }
}
