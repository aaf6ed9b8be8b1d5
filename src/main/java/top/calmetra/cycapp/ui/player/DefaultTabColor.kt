/*
 * Gives every tab the current theme color, and the index argument is ignored.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme2.getCurrentThemeColor

object DefaultTabColor {
    @Composable
    fun getColor(index: Int): Color = getCurrentThemeColor()
}
