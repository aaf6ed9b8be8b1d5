package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds grid item content lambdas as fields, so every call site passes the same instances instead
 * of creating new ones. Each lambda delegates to a private composable.
 */
object VideoDetailSingletons {
    val videoDetailItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        VideoDetailItem()
    }
    val castItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        CastItem()
    }
    val bottomSpacerItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        BottomSpacerItem()
    }

    @Composable
    private fun LazyGridItemScope.BottomSpacerItem() {
        // The spacer's height equals the bottom system-bar inset, so the grid content ends above
        // that inset.
        Spacer(
            Modifier.windowInsetsBottomHeight(WindowInsets.systemBars),
        )
    }

    @Composable
    private fun LazyGridItemScope.CastItem() {
        CastScreen()
    }

    @Composable
    private fun LazyGridItemScope.VideoDetailItem() {
        topLayoutPreview()
    }
}
