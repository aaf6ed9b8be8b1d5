@file:JvmName("ColorSchemeLocalKt")

package cyc.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// Reading this local without a provider calls defaultColorScheme, which always throws.
@JvmField
val LocalColorScheme: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { defaultColorScheme() }

/**
 * Always throws, so every reader must sit under a provider.
 */
fun defaultColorScheme(): ThemeColors {
    throw IllegalStateException("No LocalColorScheme provided")
}

fun getLocalColorScheme(): ProvidableCompositionLocal<ThemeColors> = LocalColorScheme

// The same colour scheme, read under the other names the screens use.
val LocalThemeColors get() = LocalColorScheme
val LocalAppColors get() = LocalColorScheme
val LocalAppColorScheme get() = LocalColorScheme
val LocalColors get() = LocalColorScheme
val ColorLocals get() = LocalColorScheme
@get:JvmName("localColorScheme")
val localColorScheme get() = LocalColorScheme
val LocalAppTheme get() = LocalColorScheme

/** The colour content draws in by default; CycTheme provides the scheme's content colour. */
@JvmField
val LocalCycContentColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Unspecified }

fun getLocalContentColor(): ProvidableCompositionLocal<Color> = LocalCycContentColor

// The same content colour under the other names the components read.
@get:JvmName("LocalContentColor")
val LocalContentColor get() = LocalCycContentColor
val LocalAppContentColor get() = LocalCycContentColor
val LocalDefaultContentColor get() = LocalCycContentColor
val LocalTextColor get() = LocalCycContentColor
val LocalForegroundColor get() = LocalCycContentColor
val LocalTintColor get() = LocalCycContentColor
val LocalColor get() = LocalCycContentColor
