/*
 * Pairs a publisher and a suspending collector for the download-history request on EventCenter;
 * collecting suspends until its coroutine is cancelled.
 */
package cyc.core.foundation.event

suspend fun EventCenter.collectDownloadHistoryRequest(onShow: suspend () -> Unit) {
    observe<DownloadHistoryRequest> { onShow() }
}

fun EventCenter.postDownloadHistoryRequest() {
    publish(DownloadHistoryRequest)
}
