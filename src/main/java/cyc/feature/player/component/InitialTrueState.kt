/*
 * Factory returning a MutableBooleanStateWrapper over a new int-backed state starting at true,
 * wrapped through the constructor; each invoke creates its own state.
 */
package cyc.feature.player.component

import androidx.compose.runtime.MutableIntState
import composestate.MutableBooleanStateWrapper
import composestate.boolState
import cyc.core.ui.retained.ScopeProvider

internal data object InitialTrueState : (ScopeProvider) -> MutableBooleanStateWrapper {

    fun createState(scope: ScopeProvider): MutableIntState = boolState(true)

    override fun invoke(scope: ScopeProvider): MutableBooleanStateWrapper =
        MutableBooleanStateWrapper(createState(scope))
}
