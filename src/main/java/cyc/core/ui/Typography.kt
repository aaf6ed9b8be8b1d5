/*
 * Defines the app's one set of text styles and hands it out under several names. Every style comes
 * from the private style helper, so each has a size and line height in sp and leaves letter
 * spacing unspecified. TypographyScale builds the styles once per instance and adds short aliases
 * that return existing styles. Typography is the instance that TypographyHolder, CycTextStyles and
 * the top-level properties all return.
 */
package cyc.core.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Weight defaults to Normal; for example style(14, 20) is regular 14sp text on 20sp lines.
 */
private fun style(size: Int, line: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontSize = size.sp, lineHeight = line.sp, fontWeight = weight, letterSpacing = TextUnit.Unspecified)

/**
 * The app's text styles, largest first. The short names (body, title, label, ...) are the styles
 * the screens read under those names.
 */
open class TypographyScale {
    // The groups overlap in size: displaySmall and headlineMedium are both 20sp on 26sp SemiBold.
    val displayLarge = style(28, 34, FontWeight.Bold)
    val displayMedium = style(24, 30, FontWeight.Bold)
    val displaySmall = style(20, 26, FontWeight.SemiBold)
    val headlineLarge = style(22, 28, FontWeight.Bold)
    val headlineMedium = style(20, 26, FontWeight.SemiBold)
    val headlineSmall = style(18, 24, FontWeight.SemiBold)
    val titleLarge = style(18, 24, FontWeight.Medium)
    val titleMedium = style(16, 22, FontWeight.Medium)
    val titleSmall = style(15, 20, FontWeight.Medium)
    val titleXSmall = style(14, 20, FontWeight.Medium)
    val subtitleLarge = style(16, 22)
    val subtitleMedium = style(15, 20)
    val subtitleSmall = style(14, 20, FontWeight.Medium)
    val bodyXLarge = style(17, 24)
    val bodyLarge = style(16, 22)
    val bodyXMedium = style(15, 21)
    val bodyMedium = style(14, 20)
    val bodySmall = style(13, 18)
    val bodyXSmall = style(12, 17)
    val labelLarge = style(14, 18, FontWeight.Medium)
    val labelMedium = style(12, 16, FontWeight.Medium)
    val labelSmall = style(11, 14, FontWeight.Medium)
    val captionMedium = style(12, 16)
    val captionSmall = style(11, 14)
    val overlineLarge = style(12, 14, FontWeight.Medium)
    val overlineMedium = style(10, 12, FontWeight.Medium)
    val microLarge = style(10, 12)
    val microSmall = style(9, 11)
    val textMedium = style(14, 20)
    val textSmall = style(12, 16)
    val textXSmall = style(10, 13)
    val button = style(15, 20, FontWeight.Medium)
    val buttonSmall = style(13, 18, FontWeight.Medium)

    // Each alias is a getter onto an existing style, so body is the same object as bodyMedium, and
    // overline and tabLabel both give overlineMedium.
    val body get() = bodyMedium
    val title get() = titleMedium
    val subtitle get() = subtitleSmall
    val label get() = labelMedium
    val caption get() = captionSmall
    val overline get() = overlineMedium
    val defaultTextStyle get() = bodyMedium
    val tabLabel get() = overlineMedium
}

object Typography : TypographyScale()

/** Holds the typography the components read as `TypographyHolder.typography` (or directly). */
object TypographyHolder : TypographyScale() {
    /**
     * Both getters return Typography, not this object, even though this object's own styles hold
     * the same values.
     */
    val typography: TypographyScale get() = Typography
    val current: TypographyScale get() = Typography
}

/** The text style CycTheme provides as LocalTextStyle. */
object CycTextStyles {
    fun defaultTextStyle(): TextStyle = Typography.defaultTextStyle
}

// The same typography under the other names the screens read.
val typography: TypographyScale get() = Typography
/**
 * Without this JVM name, this getter and AppTypography's would both compile to getAppTypography in
 * the same file class and clash.
 */
@get:JvmName("appTypography")
val appTypography: TypographyScale get() = Typography
val AppTypography: TypographyScale get() = Typography
