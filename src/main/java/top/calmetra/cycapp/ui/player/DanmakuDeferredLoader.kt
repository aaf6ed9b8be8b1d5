/*
 * Fetches danmaku for one video, index and page from the view model's repository. It is meant to
 * run inside a coroutine scope and turns the flow into a Result through collectResult.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.CoroutineScope
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.model.DanmakuData

internal class DanmakuDeferredLoader(
    private val vm: PlayerScreenVM,
    private val videoId: Int,
    private val videoIndex: Int,
    private val page: Int,
) : suspend (CoroutineScope) -> Result<DanmakuData> {
    override suspend fun invoke(p1: CoroutineScope): Result<DanmakuData> =
        vm.videoRep
            .getDanmaku(videoId, videoIndex, page, 500)
            .collectResult()
}
