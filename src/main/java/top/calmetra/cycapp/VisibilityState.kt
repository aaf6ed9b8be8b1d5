/*
 * Holds a global Compose-observable flag, initially true; composables reading visible recompose
 * when it changes.
 */
package top.calmetra.cycapp

import androidx.compose.runtime.mutableStateOf

object VisibilityState {
    private val visibleState = mutableStateOf(true)

    var visible: Boolean
        get() = visibleState.value
        set(value) {
            visibleState.value = value
        }
}
