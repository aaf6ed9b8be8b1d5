package theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors

/**
 * The older screens' palette is the app's colour scheme, the one the app's theme provides to all
 * content; those screens read it under these names.
 */
typealias AppColors = ThemeColors

@Composable
fun getCurrentAppearance(): AppColors = LocalColorScheme.current

/** The theme colour: the scheme's primary. */
@Composable
fun getCurrentThemeColor(): Color = getCurrentAppearance().primary
