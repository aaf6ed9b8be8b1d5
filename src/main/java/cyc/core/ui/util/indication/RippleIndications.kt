@file:JvmName("RippleIndicationsKt")

package cyc.core.ui.util.indication

import androidx.compose.ui.graphics.Color

fun getRippleColor(): Color = Color.White

/**
 * The two ripples differ only in whether they are bounded. Both are shared instances.
 */
@JvmField
val boundedRipple: RippleIndication = RippleIndication(bounded = true)

@JvmField
val unboundedRipple: RippleIndication = RippleIndication(bounded = false)

fun getBoundedRipple(): RippleIndication = boundedRipple



fun getUnboundedRipple(): RippleIndication = unboundedRipple
