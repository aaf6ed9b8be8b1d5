/*
 * Routes each state emitted by a StateFlow to its matching callback; because a StateFlow never
 * completes, the call suspends until the collecting coroutine is cancelled.
 */
package top.calmetra.cycapp.utils

import kotlinx.coroutines.flow.StateFlow

suspend fun collectUIState(
    state: StateFlow<LoadState2<*>>,
    onUninitialized: () -> Unit,
    onLoading: () -> Unit,
    onFail: (exception: Throwable) -> Unit,
    onSuccess: (value: Any?) -> Unit,
) {
    state.collect {
        when (it) {
            is LoadState2.Uninitialized -> onUninitialized()
            is LoadState2.Loading -> onLoading()
            is LoadState2.Fail -> onFail(it.error)
            is LoadState2.Success -> onSuccess(it.value)
        }
    }
}
