/*
 * Resolves a tab color for an index from the current theme color.
 */
package top.calmetra.cycapp.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme2.getCurrentThemeColor

object TabColor {
    @Composable
    fun resolveColor(index: Int): Color {
        return getCurrentThemeColor()
    }
}
