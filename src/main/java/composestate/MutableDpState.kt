/*
 * Presents a MutableFloatState as a Dp by storing the raw dp number, so 12.dp is kept as 12f.
 */
package composestate

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@JvmInline
internal value class MutableDpState(private val inner: MutableFloatState) : DpState {

    override var dpValue: Dp
        get() = inner.floatValue.dp
        set(value) {
            inner.floatValue = value.value
        }

}
