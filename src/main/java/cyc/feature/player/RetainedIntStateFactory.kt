/*
 * Can be called as a function of ScopeProvider. Both create and invoke ignore the scope and return
 * flagStateOf(true), a boolean state that starts at true.
 */
package cyc.feature.player

import composestate.MutableBooleanStateWrapper
import composestate.flagStateOf
import cyc.core.ui.retained.ScopeProvider

object RetainedIntStateFactory : (ScopeProvider) -> MutableBooleanStateWrapper {
    fun create(scope: ScopeProvider): MutableBooleanStateWrapper = flagStateOf(true)

    override fun invoke(scope: ScopeProvider): MutableBooleanStateWrapper {
        return create(scope)
    }
}
