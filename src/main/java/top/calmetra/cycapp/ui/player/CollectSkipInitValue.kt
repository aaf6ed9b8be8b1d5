/*
 * Watches the reversed flag and scrolls the list to the top on each later change, ignoring the
 * value present when collection starts.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

private suspend fun collectSkipInitValue(reversed: MutableState<Boolean>, state: LazyListState) {
    val ref = Ref.ObjectRef<Any?>()
    snapshotFlow(StateValueGetter(reversed)).collect(SkipFirstCollector(ref, state))
}
