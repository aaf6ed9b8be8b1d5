/*
 * Holds one shared grid-item lambda that draws a bottom spacer, so every caller gets the same
 * instance instead of a new lambda.
 */
package cyc.feature.player.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EpisodeSelectionGridSingletons {
    /**
     * The spacer's height equals the navigation bar inset, and the padding adds 20dp below it.
     * With a 48dp bar, this takes 68dp in total.
     */
    private val bottomSpacerLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .windowInsetsBottomHeight(WindowInsets.navigationBars)
        )
    }

    /**
     * Returns the stored lambda, so each read yields the identical object.
     */
    val bottomSpacerLambdaInstance get() = bottomSpacerLambda
}
