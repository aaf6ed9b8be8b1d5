/*
 * Lays out a Row whose children can be placed in reverse order: the Row is composed under a
 * flipped layout direction, and the content is composed back under the caller's direction so each
 * child's own text and layout are not mirrored.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun ReversibleRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    reverse: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    // With reverse set, Ltr becomes Rtl and Rtl becomes Ltr; otherwise the ambient direction is
    // kept, so reverse = false acts like a plain Row.
    val reverseLayoutDirection = if (reverse) when (layoutDirection) {
        LayoutDirection.Rtl -> LayoutDirection.Ltr
        else -> LayoutDirection.Rtl
    } else layoutDirection

    CompositionLocalProvider(LocalLayoutDirection provides reverseLayoutDirection) {
        // The arrangement also follows the flipped direction, so Arrangement.Start with reverse
        // packs children against the opposite edge.
        Row(
            modifier,
            horizontalArrangement,
            verticalAlignment
        ) {
            // Children are laid out with the original direction again
            CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                content(this)
            }
        }
    }
}
