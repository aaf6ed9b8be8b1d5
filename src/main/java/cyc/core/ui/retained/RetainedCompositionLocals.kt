/*
 * Shares the retained state owner through composition; content with no provided owner reads null.
 */
@file:JvmName("RetainedCompositionLocalsKt")

package cyc.core.ui.retained

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

@JvmField
val LocalRetainedOwner: ProvidableCompositionLocal<RetainedStateOwner?> = staticCompositionLocalOf { defaultRetainedOwner() }

/**
 * staticCompositionLocalOf calls this only when no owner is provided.
 */
fun defaultRetainedOwner(): RetainedStateOwner? = null

fun getLocalRetainedOwner(): ProvidableCompositionLocal<RetainedStateOwner?> = LocalRetainedOwner
