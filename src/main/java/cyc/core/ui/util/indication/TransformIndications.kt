@file:JvmName("TransformIndicationKt")

package cyc.core.ui.util.indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.TransformOrigin

/** A press indication that fades and scales the content; NaN leaves that property alone. */
@Composable
fun rememberTransformIndication(
    alpha: Float = Float.NaN,
    scaleX: Float = Float.NaN,
    scaleY: Float = Float.NaN,
    transformOrigin: TransformOrigin = TransformOrigin.Center,
): IndicationNodeFactory = remember(alpha, scaleX, scaleY, transformOrigin) {
    TransformIndication(alpha, scaleX, scaleY, transformOrigin)
}
