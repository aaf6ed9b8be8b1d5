/*
 * Counts down once per second through a flow, calling start first, next with each number as text
 * and end on completion; the extension runs it in the owner's lifecycle scope.
 */
package top.calmetra.cycapp.utils

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

// Emits time, time - 1, ..., 0, one value per second.
suspend fun runCountDown(
    time: Int,
    start: suspend CoroutineScope.() -> Unit,
    next: suspend (String) -> Unit,
    end: suspend () -> Unit
) {
    coroutineScope {
        flow {
            for (i in time downTo 0) {
                // The delay comes before each emit, so time = 3 gives 3, 2, 1, 0 at seconds 1 to
                // 4; negative time emits nothing.
                delay(1000)
                emit(i)
            }
        }
            .onStart { start(this@coroutineScope) }
            .onCompletion { end() }
            .catch { e -> Log.e("", e.message ?: "Unkown Error") }
            .collect { next(it.toString()) }
    }
}

fun LifecycleOwner.countDown(
    time: Int,
    start: CoroutineScope.() -> Unit,
    next: (String) -> Unit,
    end: () -> Unit
) {
    // Cancelled with the owner's lifecycle; onCompletion still calls end then.
    lifecycleScope.launch {
        runCountDown(time, { start() }, { next(it) }, { end() })
    }
}
