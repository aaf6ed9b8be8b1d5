/*
 * Factory that turns a ScopeProvider into a MutableBooleanStateWrapper over a new int-backed state
 * starting at false; each invoke makes a separate state.
 */
package cyc.feature.player.component

import androidx.compose.runtime.MutableIntState
import composestate.MutableBooleanStateWrapper
import composestate.boolState
import cyc.core.ui.retained.ScopeProvider

internal data object InitialFalseState : (ScopeProvider) -> MutableBooleanStateWrapper {

    fun createState(scope: ScopeProvider): MutableIntState = boolState(false)

    override fun invoke(scope: ScopeProvider): MutableBooleanStateWrapper =
        MutableBooleanStateWrapper.of(createState(scope))
}
