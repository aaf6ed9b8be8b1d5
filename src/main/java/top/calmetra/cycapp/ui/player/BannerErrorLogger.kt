package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts as a Flow error handler for banner loading that only prints the throwable's stack trace.
 */
internal class BannerErrorLogger : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable) = p2.printStackTrace()
}
