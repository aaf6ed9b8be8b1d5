/*
 * Answers retry requests for the URL list. It returns true while attempt is at most 2, whatever
 * the cause.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector

internal object UrlListRetryPredicate {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        cause: Throwable,
        attempt: Long,
    ): Boolean =
        attempt <= 2
}
