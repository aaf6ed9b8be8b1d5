/*
 * Factory mapping a ScopeProvider to a MutableBooleanStateWrapper whose int-backed state starts at
 * false; every call builds a fresh, unshared state.
 */
package cyc.feature.player.component

import androidx.compose.runtime.MutableIntState
import composestate.MutableBooleanStateWrapper
import composestate.boolState
import cyc.core.ui.retained.ScopeProvider

internal data object InitialFalseStateThree : (ScopeProvider) -> MutableBooleanStateWrapper {

    fun createState(scope: ScopeProvider): MutableIntState = boolState(false)

    override fun invoke(scope: ScopeProvider): MutableBooleanStateWrapper =
        MutableBooleanStateWrapper.of(createState(scope))
}
