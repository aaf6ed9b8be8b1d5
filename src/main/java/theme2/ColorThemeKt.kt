/*
 * Defines two fixed ColorTheme palettes and the composition locals through which a chosen theme
 * reaches the UI. ProvideColorTheme converts one ColorTheme into a Material 3 color scheme and
 * Material 2 colors, nests both Material themes, then provides the theme, its AppColors, a content
 * color and a text style innermost. Callers pick a palette with getLightColors or getDarkColors
 * and must wrap content in ProvideColorTheme before reading currentAppearance.
 */
package theme2

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/**
 * This is static, so a newly provided value recomposes everything below the provider. Without a
 * provider, readers get the instance from defaultColorTheme.
 */
val LocalColorTheme = staticCompositionLocalOf { defaultColorTheme() }

/**
 * There is no usable default. Reading this outside ProvideColorTheme throws IllegalStateException.
 */
val LocalAppearance = staticCompositionLocalOf { throwAppearanceNotProvided() }

/**
 * The AppColors return type fixes the type of LocalAppearance, though this function never returns.
 */
fun throwAppearanceNotProvided(): AppColors {
    throw IllegalStateException("CompositionLocal LocalAppearance not provided")
}

/**
 * Returns the shared LightColors instance, not a new one.
 */
fun defaultColorTheme(): ColorTheme {
    return LightColors
}

/**
 * Arguments are positional, so their order must match the ColorTheme constructor. Each color is
 * stored as a packed ARGB Int through toArgb.
 */
private val LightColors = ColorTheme(
    false,
    Color(0xFFFC6A6A).toArgb(),
    Color(0x4CF5F5F5).toArgb(),
    Color(0xFFFFF0F0).toArgb(),
    Color(0x88E3E5E7).toArgb(),
    Color(0xFF7A7673).toArgb(),
    Color(0xFF211815).toArgb(),
    Color(0xFFFF4444).toArgb(),
    Color(0xFF40444B).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFFFFEAEA).toArgb(),
    Color(0x99FFEAEA).toArgb(),
    Color(0xCC2A2A2B).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFFFAFAFE).toArgb(),
    Color(0xFFF0F0F0).toArgb(),
    Color(0xFF434045).toArgb(),
    Color(0xFFE4C9AC).toArgb(),
    Color(0xFFE4C9AC).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFFF5F5F5).toArgb(),
    Color(0xFFF0F0F0).toArgb(),
    Color(0x4FF0F0F0).toArgb(),
    Color(0x88E3E5E7).toArgb(),
    Color(0x99B4BBC2).toArgb(),
    Color(0xEE141414).toArgb(),
    Color(0xFFFA5555).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFFF2F2F2).toArgb(),
    Color(0x88E3E5E7).toArgb(),
    Color(0xFF949494).toArgb(),
    Color(0xFF949494).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFF424242).toArgb()
)

/**
 * Uses the same positional order as LightColors, with the leading flag set to true and a subset of
 * colors changed.
 */
private val DarkColors = ColorTheme(
    true,
    Color(0xFFFC7272).toArgb(),
    Color(0x4CF5F5F5).toArgb(),
    Color(0xFF4D000A).toArgb(),
    Color(0x88E3E5E7).toArgb(),
    Color(0xFF7A7673).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFFFF4444).toArgb(),
    Color(0x99FFFFFF).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFFA64249).toArgb(),
    Color(0x99FFEAEA).toArgb(),
    Color(0x88CBCDCF).toArgb(),
    Color(0xFF0E0E0E).toArgb(),
    Color(0xFF161616).toArgb(),
    Color(0xFFF0F0F0).toArgb(),
    Color(0xFF434045).toArgb(),
    Color(0xFFE4C9AC).toArgb(),
    Color(0xFFE4C9AC).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFFF5F5F5).toArgb(),
    Color(0xFFF0F0F0).toArgb(),
    Color(0x4FF0F0F0).toArgb(),
    Color(0x88E3E5E7).toArgb(),
    Color(0x99B4BBC2).toArgb(),
    Color(0xEE141414).toArgb(),
    Color(0xFFFA5555).toArgb(),
    Color(0xFF212121).toArgb(),
    Color(0xFF333333).toArgb(),
    Color(0x88595959).toArgb(),
    Color(0xFF949494).toArgb(),
    Color(0xFFFFFFFF).toArgb(),
    Color(0xFF3B3B3B).toArgb(),
    Color(0xFFD4D4D4).toArgb()
)

// Wraps content in a Material 3 theme, then a Material 2 theme, then provides the app's own locals.
@Composable
fun ProvideColorTheme(
    theme: ColorTheme,
    content: @Composable () -> Unit,
) {
    // Both conversions run on every recomposition because nothing is remembered.
    val m3ColorScheme = theme.toColorScheme()
    MaterialTheme(colorScheme = m3ColorScheme) {
        val m2Colors = theme.toColors()
        // Nesting the Material 2 theme inside the Material 3 theme lets content read the locals of
        // both.
        androidx.compose.material.MaterialTheme(colors = m2Colors) {
            // These values are provided innermost, so they take precedence over any same locals
            // set by the two themes above.
            CompositionLocalProvider(
                LocalColorTheme provides theme,
                LocalAppearance provides theme.toColorPalette(),
                LocalContentColor provides Color(theme.textColor),
                LocalTextStyle provides defaultTextStyle()
            ) {
                content()
            }
        }
    }
}

@Composable
fun defaultTextStyle(): TextStyle {
    val baseStyle = androidx.compose.material.MaterialTheme.typography.body1
    val platformStyle = PlatformTextStyle(
        includeFontPadding = true
    )
    // Unspecified letter spacing and line height drop body1's values for these two attributes.
    return baseStyle.copy(
        letterSpacing = TextUnit.Unspecified,
        lineHeight = TextUnit.Unspecified,
        platformStyle = platformStyle
    )
}

/**
 * Throws when read outside ProvideColorTheme.
 */
val currentAppearance: AppColors
    @Composable
    get() = LocalAppearance.current

val currentThemeColor: Long
    @Composable
    get() = currentAppearance.themeColor()

fun getDarkColors(): ColorTheme = DarkColors

fun getLightColors(): ColorTheme = LightColors
