/*
 * Gives any ViewModel one call to get an orbit a_2 from an initial state, a settings builder and
 * an optional suspend init block.
 */
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.orbitmvi.orbit.a

/**
 * Passes all three arguments unchanged to a on viewModelScope, which is cancelled when this
 * ViewModel is cleared.
 */
public fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.a(
  initialState: STATE,
  buildSettings: Settings_1.Builder.() -> Unit,
  `init`: (suspend b_2<STATE, SIDE_EFFECT>.() -> Unit)?,
): org.orbitmvi.orbit.a_2<STATE, SIDE_EFFECT> =
    viewModelScope.a(initialState, buildSettings, `init`)
