/*
 * Keeps a boolean in a MutableIntState as 1 or 0, so reads, the destructured getter and the setter
 * lambda all go through that single int state.
 */
package composestate

import androidx.compose.runtime.MutableIntState

@JvmInline
value class MutableBooleanState(private val inner: MutableIntState) : BooleanState {
    /**
     * Any nonzero int reads as true, so a backing value of 5 gives true, and writing it back
     * stores 1.
     */
    override var value: Boolean
        get() = inner.intValue != 0
        set(value) {
            inner.intValue = if (value) 1 else 0
        }

    override fun component1(): Boolean = value

    override fun component2(): (Boolean) -> Unit = { value = it }

    fun asBooleanState(): BooleanState = this

    fun setBoolean(value: Boolean) {
        this.value = value
    }

    companion object {
        fun of(state: MutableIntState): MutableBooleanState = MutableBooleanState(state)
    }
}
