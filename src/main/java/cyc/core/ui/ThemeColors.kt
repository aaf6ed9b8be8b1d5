/*
 * Holds one set of colour roles as immutable fields, and each alias after the constructor derives
 * from those fields on every read, so an alias cannot disagree with its role. Defaults.light and
 * Defaults.dark build the two fixed schemes. The companion's current reads whichever scheme the
 * nearest LocalColorScheme provider supplies. Changing one constructor value recolours every alias
 * that maps to it.
 */
package cyc.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The app's colour scheme: CycTheme provides it through [LocalColorScheme]. The constructor holds
 * each colour role once; the properties after it are the other names the screens read the same
 * roles under.
 */
@Immutable
class ThemeColors(
    val isDark: Boolean,
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val secondary: Color,
    val secondaryContainer: Color,
    val tertiary: Color,
    val tertiaryContainer: Color,
    val accent: Color,
    val onAccent: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val surfaceContainer: Color,
    val surfaceContainerLow: Color,
    val surfaceContainerHigh: Color,
    val onSurfaceContainer: Color,
    val outline: Color,
    val divider: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textHint: Color,
    val disabledContainer: Color,
    val disabledContent: Color,
    val error: Color,
    val warning: Color,
    val success: Color,
) {
    /**
     * A function and a property can share a name here because the property's JVM getter is
     * getPrimary, not primary.
     */
    fun primary(): Color = primary
    fun onPrimary(): Color = onPrimary

    /** The colour that content draws in on the background. */
    fun content(): Color = onSurface

    /**
     * The isDark property already compiles to a JVM method isDark(), so this function would clash
     * without the rename to isDarkTheme.
     */
    @JvmName("isDarkTheme")
    fun isDark(): Boolean = isDark

    /** The primary colour run into the accent, for progress bars and highlights. */
    val accentBrush: Brush get() = Brush.horizontalGradient(listOf(primary, accent))
    /**
     * Each call, like each read of the property, builds a new gradient Brush from the current
     * primary and accent.
     */
    fun accentBrush(): Brush = accentBrush
    /**
     * horizontalGradient spans the drawn width by default, so progress runs from primary at the
     * left to accent at the right.
     */
    val progressBrush: Brush get() = accentBrush

    val isLight: Boolean get() = !isDark
    val accentColor: Color get() = accent
    val primaryColor: Color get() = primary
    val secondaryColor: Color get() = secondary
    val tertiaryColor: Color get() = tertiary
    val backgroundColor: Color get() = background
    val surfaceColor: Color get() = surface
    val onSurfaceColor: Color get() = onSurface
    /**
     * Content maps to onSurface, not onBackground; both defaults set those two to the same value,
     * e.g. 0xFF211815 in light.
     */
    val contentColor: Color get() = onSurface
    val textColor: Color get() = textPrimary
    val titleColor: Color get() = textPrimary
    val bodyColor: Color get() = textPrimary
    /**
     * Icon tint uses textPrimary, while iconColor further down uses the lighter textTertiary.
     */
    val iconTint: Color get() = textPrimary
    val tintColor: Color get() = textPrimary
    val labelColor: Color get() = textSecondary
    val subtitleColor: Color get() = textSecondary
    val secondaryTextColor: Color get() = textSecondary
    val mutedColor: Color get() = textTertiary
    val placeholderColor: Color get() = textHint
    val border: Color get() = outline
    val borderColor: Color get() = outline
    val outlineColor: Color get() = outline
    val dividerColor: Color get() = divider
    val errorColor: Color get() = error
    /**
     * All three disabled names give disabledContent; disabledContainer has no alias.
     */
    val disabled: Color get() = disabledContent
    val textDisabled: Color get() = disabledContent
    val contentDisabled: Color get() = disabledContent
    fun handleColor(): Color = outline
    fun strokeColor(): Color = textPrimary
    fun fillColor(): Color = accent
    fun rippleColor(): Color = onSurface
    val loadingColor: Color get() = textTertiary
    val indicator: Color get() = primary
    val indicatorTrack: Color get() = surfaceVariant
    val selectedColor: Color get() = primary
    val selectedLabelColor: Color get() = primary
    val selectedContainer: Color get() = primaryContainer
    /**
     * This gives primary, the same value as selectedColor, rather than a separate on-colour.
     */
    val onSelectedContainer: Color get() = primary
    val unselectedContainer: Color get() = surfaceVariant
    val subtleColor: Color get() = outline
    val avatarBorderColor: Color get() = outline
    val link: Color get() = primary
    val linkPressed: Color get() = accent
    val codeBackground: Color get() = surfaceVariant
    /**
     * The fills step from the highest container down to the lowest. In dark, fillSecondary and
     * fillTertiary are equal, since surfaceContainer and surfaceVariant are both 0xFF212121.
     */
    val fillPrimary: Color get() = surfaceContainerHigh
    val fillSecondary: Color get() = surfaceContainer
    val fillTertiary: Color get() = surfaceVariant
    val fillQuaternary: Color get() = surfaceContainerLow
    val onFill: Color get() = onSurface
    /**
     * Selected text uses accent, while selectedLabelColor uses primary.
     */
    val selectedText: Color get() = accent
    val iconColor: Color get() = textTertiary
    val selectedIconColor: Color get() = primary
    val neutralBackground: Color get() = surfaceVariant
    val onContainer: Color get() = onSurfaceContainer
    val vipText: Color get() = tertiary
    /**
     * copy replaces alpha rather than scaling it, so the result is tertiary at 0.16 alpha whatever
     * tertiary's own alpha is; each read makes a new Color.
     */
    val vipBackground: Color get() = tertiary.copy(alpha = 0.16f)
    val vipBorder: Color get() = tertiary.copy(alpha = 0.5f)
    /** The layer drawn over an image under a badge: content colour, so surface-coloured text reads on it. */
    val overlay: Color get() = onSurface.copy(alpha = 0.8f)

    companion object {
        // Read outside any LocalColorScheme provider, this reaches defaultColorScheme and throws
        // IllegalStateException.
        val current: ThemeColors
            @Composable get() = LocalColorScheme.current
    }

    /**
     * Each call builds a new scheme. ThemeColors is not a data class, so two light() results are
     * not equal under ==.
     */
    object Defaults {
        /**
         * outline and textHint carry alpha bytes 0x88 and 0x99, about 53 and 60 percent opacity,
         * so they blend with what lies beneath.
         */
        fun light(): ThemeColors = ThemeColors(
            isDark = false,
            primary = Color(0xFFFC6A6A),
            onPrimary = Color(0xFFFFFFFF),
            primaryContainer = Color(0xFFFFF0F0),
            secondary = Color(0xFF7A7673),
            secondaryContainer = Color(0xFFF5F5F5),
            tertiary = Color(0xFFE4C9AC),
            tertiaryContainer = Color(0xFFFFEAEA),
            accent = Color(0xFFFF4444),
            onAccent = Color(0xFFFFFFFF),
            background = Color(0xFFFAFAFE),
            onBackground = Color(0xFF211815),
            surface = Color(0xFFFFFFFF),
            onSurface = Color(0xFF211815),
            surfaceVariant = Color(0xFFF2F2F2),
            onSurfaceVariant = Color(0xFF40444B),
            surfaceContainer = Color(0xFFF0F0F0),
            surfaceContainerLow = Color(0xFFF5F5F5),
            surfaceContainerHigh = Color(0xFFE8E8E8),
            onSurfaceContainer = Color(0xFF211815),
            outline = Color(0x88E3E5E7),
            divider = Color(0xFFF0F0F0),
            textPrimary = Color(0xFF211815),
            textSecondary = Color(0xFF7A7673),
            textTertiary = Color(0xFF949494),
            textHint = Color(0x99B4BBC2),
            disabledContainer = Color(0xFFF0F0F0),
            disabledContent = Color(0xFF949494),
            error = Color(0xFFFA5555),
            warning = Color(0xFFF6903C),
            success = Color(0xFF3DB36B),
        )

        /**
         * Dark keeps light's tertiary, accent, error, warning, success, textTertiary, textHint and
         * disabledContent. Its textSecondary is white at 0x99 alpha instead of an opaque grey.
         */
        fun dark(): ThemeColors = ThemeColors(
            isDark = true,
            primary = Color(0xFFFC7272),
            onPrimary = Color(0xFFFFFFFF),
            primaryContainer = Color(0xFF4D000A),
            secondary = Color(0xFFB4B0AD),
            secondaryContainer = Color(0xFF2A2A2B),
            tertiary = Color(0xFFE4C9AC),
            tertiaryContainer = Color(0xFFA64249),
            accent = Color(0xFFFF4444),
            onAccent = Color(0xFFFFFFFF),
            background = Color(0xFF0E0E0E),
            onBackground = Color(0xFFF0F0F0),
            surface = Color(0xFF161616),
            onSurface = Color(0xFFF0F0F0),
            surfaceVariant = Color(0xFF212121),
            onSurfaceVariant = Color(0xFFD4D4D4),
            surfaceContainer = Color(0xFF212121),
            surfaceContainerLow = Color(0xFF1A1A1A),
            surfaceContainerHigh = Color(0xFF333333),
            onSurfaceContainer = Color(0xFFF0F0F0),
            outline = Color(0x88595959),
            divider = Color(0xFF3B3B3B),
            textPrimary = Color(0xFFF0F0F0),
            textSecondary = Color(0x99FFFFFF),
            textTertiary = Color(0xFF949494),
            textHint = Color(0x99B4BBC2),
            disabledContainer = Color(0xFF333333),
            disabledContent = Color(0xFF949494),
            error = Color(0xFFFA5555),
            warning = Color(0xFFF6903C),
            success = Color(0xFF3DB36B),
        )
    }
}
