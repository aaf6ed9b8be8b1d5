/*
 * Registers a repeating job on the script root that waits for the timeout and then calls the
 * handler with no arguments, again and again.
 */
package io.github.alexzhirkevich.keight

import io.github.alexzhirkevich.keight.js.JsAny
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun initLoop(
    runtime: ScriptRuntime,
    args: List<JsAny?>
) : Any? = runtime
    .findJsRoot()
    .registerJob(args) { _, handler, timeout ->
        // Repeats until the job running this block is cancelled
        while (coroutineContext.isActive) {
            // The wait comes before each call, so the handler first runs only after one full
            // timeout.
            delay(timeout)
            handler.invoke(emptyList(), runtime)
        }
    }
