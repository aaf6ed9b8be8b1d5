package app.core.ui.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

/**
 * Adds two [PaddingValues] instances by summing each edge.
 * Horizontal edges are resolved with the current layout direction.
 */
@Composable
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    // Reading this local restricts the operator to composable code. Start and end resolve for this
    // direction. For example, start 8dp plus start 4dp gives start 12dp.
    val dir = LocalLayoutDirection.current
    return PaddingValues(
        start = this.calculateStartPadding(dir) + other.calculateStartPadding(dir),
        top = this.calculateTopPadding() + other.calculateTopPadding(),
        end = this.calculateEndPadding(dir) + other.calculateEndPadding(dir),
        bottom = this.calculateBottomPadding() + other.calculateBottomPadding()
    )
}
