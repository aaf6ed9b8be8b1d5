/*
 * Composable helpers that choose a value from the current window's width size class, read through
 * currentWindowAdaptiveInfo on each call; compact, medium and expanded map to caller-given values,
 * and any other class falls back to the compact value.
 */
package app.core.ui.util

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.window.core.layout.WindowWidthSizeClass

/** Grid column count by width class: compact 3, medium 4, expanded 6 */
@Composable
fun adaptiveGridColumns(
    compact: Int = 3,
    medium: Int = 4,
    expanded: Int = 6,
): Int = adaptiveValue(compact, medium, expanded)

@Composable
fun <T> adaptiveValue(compact: T, medium: T = compact, expanded: T = medium): T {
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    return when (windowSizeClass.windowWidthSizeClass) {
        WindowWidthSizeClass.COMPACT -> compact
        WindowWidthSizeClass.MEDIUM -> medium
        WindowWidthSizeClass.EXPANDED -> expanded
        else -> compact
    }
}

@Composable
fun isCompactScreen(): Boolean {
    return currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT
}

@Composable
fun isTabletOrDesktop(): Boolean {
    return currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass != WindowWidthSizeClass.COMPACT
}
