package composestate

import androidx.compose.runtime.MutableIntState

@JvmInline
internal value class MutableBooleanState(private val inner: MutableIntState) : BooleanState {
    /**
     * Any nonzero stored int reads as true; writes only store 0 or 1.
     */
    override var value: Boolean
        get() = inner.intValue != 0
        set(value) {
            inner.intValue = if (value) 1 else 0
        }
}
