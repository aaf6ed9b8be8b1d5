/*
 * Exposes a composition local of SystemBarsController that falls back to NoOpSystemBars, through
 * defaultBrush, when nothing provides one.
 */
package app.core.ui.util

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalMyBackgroundBrush: ProvidableCompositionLocal<SystemBarsController> =
    compositionLocalOf<SystemBarsController> { defaultBrush() }

fun defaultBrush(): SystemBarsController = NoOpSystemBars
