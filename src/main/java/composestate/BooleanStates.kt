package composestate

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.unit.Dp
import kotlin.reflect.KProperty

/** A Boolean that can be read as Compose state. */
interface BooleanReader : State<Boolean>

/** A Boolean held as Compose state, readable and writable. */
interface BooleanState : BooleanReader, MutableState<Boolean>

/** A Dp held as Compose state. */
interface DpState {
    var dpValue: Dp
}

/** The Boolean state as the callers name it; it keeps the value in an int state. */
typealias MutableBooleanStateWrapper = MutableBooleanState

/** The int state that backs a Boolean state: 1 for true, 0 for false. */
fun createBoolState(value: Boolean): MutableIntState = mutableIntStateOf(if (value) 1 else 0)

fun boolState(value: Boolean): MutableIntState = createBoolState(value)

fun mutableBooleanStateOf(value: Boolean): MutableBooleanState = MutableBooleanState(createBoolState(value))

fun mutableBoolState(value: Boolean): MutableBooleanState = mutableBooleanStateOf(value)

fun mutableBoolStateOf(value: Boolean): MutableBooleanState = mutableBooleanStateOf(value)

fun flagStateOf(value: Boolean): MutableBooleanState = mutableBooleanStateOf(value)

/** The state read-only. */
fun booleanReaderOf(state: BooleanState): BooleanReader = state

fun mutableDpStateOf(value: Dp): DpState = MutableDpState(mutableFloatStateOf(value.value))

operator fun DpState.getValue(thisObj: Any?, property: KProperty<*>): Dp = dpValue

operator fun DpState.setValue(thisObj: Any?, property: KProperty<*>, value: Dp) {
    dpValue = value
}
