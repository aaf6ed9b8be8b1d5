/*
 * Shared composable lambdas for rank lists: a full-width spacer item, a list item sized to the
 * bottom system bars, and an empty slot content.
 */
package top.calmetra.cycapp.ui.rank

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object RankComposableSingletons {

    /**
     * Spans the full width but sets no height.
     */
    var fullWidthSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth()
        )
    }

    // List item that reserves space for the bottom system bars
    var bottomInsetSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(
                WindowInsets.systemBars
            )
        )
    }

    /**
     * No-op content for slots that must be filled but should draw nothing.
     */
    var emptyContent: @Composable () -> Unit = {}
}
