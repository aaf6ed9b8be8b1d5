/*
 * Shares one coroutine dispatcher backed by a single-thread executor, so work sent to it runs one
 * task at a time.
 */
package top.calmetra.cycapp.utils

import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

object SingleThreadDispatchers {

    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    fun getDispatcher() = dispatcher

}
