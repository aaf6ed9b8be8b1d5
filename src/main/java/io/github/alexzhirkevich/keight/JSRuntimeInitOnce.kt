/*
 * Registers a one-shot job on the script root that waits for the timeout once, then calls the
 * handler with no arguments.
 */
package io.github.alexzhirkevich.keight

import io.github.alexzhirkevich.keight.js.JsAny
import kotlinx.coroutines.delay

private suspend fun initOnce(
    runtime: ScriptRuntime,
    args: List<JsAny?>
) : Any? = runtime
    .findJsRoot()
    .registerJob(args) { _, handler, timeout ->
        delay(timeout)
        handler.invoke(emptyList(), runtime)
    }
