package cyc.core.ui

// The token holders under the other names the screens read them by.
val componentTokens: ComponentTokens get() = ComponentTokenHolder.componentTokens

/** The app's icons: extension properties on the component token groups (app.icons, app.icons2). */
val AppIcons: ComponentTokens get() = ComponentTokenHolder.componentTokens

val AppFontWeights: FontWeights get() = FontTokens.fontWeights

/** The colour scheme under the type name some screens use. */
typealias AppColors = ThemeColors
