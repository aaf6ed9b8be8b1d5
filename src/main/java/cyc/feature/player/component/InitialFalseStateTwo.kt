/*
 * Builds a MutableBooleanStateWrapper from a ScopeProvider, backed by a new int state set to
 * false; separate invokes never share a state.
 */
package cyc.feature.player.component

import androidx.compose.runtime.MutableIntState
import composestate.MutableBooleanStateWrapper
import composestate.boolState
import cyc.core.ui.retained.ScopeProvider

internal data object InitialFalseStateTwo : (ScopeProvider) -> MutableBooleanStateWrapper {

    fun createState(scope: ScopeProvider): MutableIntState = boolState(false)

    override fun invoke(scope: ScopeProvider): MutableBooleanStateWrapper =
        MutableBooleanStateWrapper.of(createState(scope))
}
