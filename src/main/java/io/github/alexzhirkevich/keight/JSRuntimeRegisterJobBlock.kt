/*
 * Runs a job block inside the receiving coroutine scope with the given handler and timeout, and
 * returns whatever the block returns.
 */
package io.github.alexzhirkevich.keight

import kotlinx.coroutines.CoroutineScope

@Suppress("SuspendFunctionOnCoroutineScope")
private suspend fun CoroutineScope.registerJobBlock(
    block: suspend CoroutineScope.(
        handler : Callable,
        timeout : Long
    ) -> Any?,
    handler: Callable,
    timeout: Long,
) = block(handler, timeout)
