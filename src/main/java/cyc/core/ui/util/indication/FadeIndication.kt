@file:JvmName("FadeIndicationKt")

package cyc.core.ui.util.indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.runtime.Composable

/** The shared fade-on-press indication, to 42% alpha. */
@JvmField
val defaultTransformIndication: TransformIndication = TransformIndication(alpha = 0.42f)

/** A press indication that fades the content to [alpha]; NaN uses the shared default. */
@Composable
fun rememberFadeIndication(alpha: Float = Float.NaN): IndicationNodeFactory =
    if (alpha.isNaN()) defaultTransformIndication else rememberTransformIndication(alpha)
