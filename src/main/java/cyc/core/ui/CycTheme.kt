/*
 * Picks a color scheme and publishes it as composition locals around the content, along with
 * selection colors derived from its primary color, a ripple indication, a default text style, the
 * screen orientation and a system bars controller. A non-null themeColors is used as is, so
 * darkTheme only matters when no colors are passed.
 */
package cyc.core.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import compose.ripple.RippleDefaults
import cyc.core.ui.component.LocalTextStyle
import app.core.ui.util.LocalBarsVisibility
import app.core.ui.util.LocalSystemBarsController
import app.core.ui.util.rememberScreenOrientation
import app.core.ui.util.rememberSystemBarsController

@Composable
fun CycTheme(
    themeColors: ThemeColors? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = themeColors ?: if (darkTheme) ThemeColors.Defaults.dark() else ThemeColors.Defaults.light()
    val selectionColors: TextSelectionColors = rememberTextSelectionColors(colors)
    val orientation = rememberScreenOrientation()
    val systemBars = rememberSystemBarsController()
    CompositionLocalProvider(
        LocalColorScheme provides colors,
        LocalCycContentColor provides colors.content(),
        LocalIndication provides RippleDefaults.createRipple(),
        LocalTextSelectionColors provides selectionColors,
        LocalTextStyle provides CycTextStyles.defaultTextStyle(),
        LocalBarsVisibility provides orientation,
        LocalSystemBarsController provides systemBars,
        content = content
    )
}

@Composable
fun rememberTextSelectionColors(
    themeColors: ThemeColors
): TextSelectionColors {
    val primaryColor = themeColors.primary()
    // Keyed on the primary color, so a new TextSelectionColors is built only when that color
    // changes; the selection background always gets alpha 0.4, whatever the primary's own alpha
    // is.
    return remember(primaryColor) {
        TextSelectionColors(
            handleColor = primaryColor,
            backgroundColor = primaryColor.copy(alpha = 0.4f)
        )
    }
}
