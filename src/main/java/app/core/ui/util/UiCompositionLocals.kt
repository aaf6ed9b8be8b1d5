/*
 * Declares two static composition locals, one for padding values and one for a haze state, with
 * defaults that throw, so any screen reading them must sit under a provider. The two getter
 * functions return the same objects as the fields.
 */
@file:JvmName("UiCompositionLocalsKt")

package app.core.ui.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import dev.chrisbanes.haze.HazeState

/**
 * Both locals are static, and reading either without a provider throws.
 */
@JvmField
val LocalPaddingValues: ProvidableCompositionLocal<PaddingValues> = staticCompositionLocalOf { defaultPaddingValues() }

/**
 * Providing a new value to a static local recomposes the whole provided subtree instead of
 * tracking single readers.
 */
@JvmField
val LocalHazeState: ProvidableCompositionLocal<HazeState> = staticCompositionLocalOf { defaultHazeState() }

/**
 * The error message reads "CompositionLocal PaddingValues not present".
 */
fun defaultPaddingValues(): PaddingValues {
    throw IllegalStateException("CompositionLocal " + PaddingValues::class.java.simpleName + " not present")
}

fun defaultHazeState(): HazeState {
    // Runs only when LocalHazeState is read with no provider above it.
    throw IllegalStateException("CompositionLocal " + HazeState::class.java.simpleName + " not present")
}

fun getLocalPaddingValues(): ProvidableCompositionLocal<PaddingValues> = LocalPaddingValues

fun getLocalHazeState(): ProvidableCompositionLocal<HazeState> = LocalHazeState
