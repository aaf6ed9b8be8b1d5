/*
 * Turns each element of a Kotlin iterator into a script value and yields it, one element at a
 * time.
 */
package io.github.alexzhirkevich.keight

import io.github.alexzhirkevich.keight.js.JsAny
import kotlin.sequences.SequenceScope

private suspend fun SequenceScope<JsAny?>.fromKotlinSequence(
    value: Iterator<Any?>,
    runtime: JSRuntime
) {
    value.forEach {
        // Null elements are yielded as null, and fromKotlin runs only on elements that are not
        // null.
        yield(it?.let(runtime::fromKotlin))
    }
}
