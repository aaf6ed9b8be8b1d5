package app.core.ui.util

import androidx.compose.runtime.compositionLocalOf

/**
 * Returns the shared NoOpBarsVisibility object, so every unprovided read gets the same instance.
 */
fun defaultBarsVisibility(): BarsVisibility = NoOpBarsVisibility.INSTANCE

/**
 * Composition local for providing and accessing the app-wide [BarsVisibility] instance.
 * Defaults to a no-op implementation so components can read safely if no provider is set.
 */
val LocalBarsVisibility = compositionLocalOf<BarsVisibility> { defaultBarsVisibility() }
