/*
 * Loads the video rank list from RankRepository into RankState through Orbit intents and tracks
 * which rank's cover image is shown. initData marks the state Loading, waits 400 ms, then starts
 * initVideo, which turns the repository result into Fail or Success. reload repeats the load
 * without the delay, and updateImg switches the image when a rank is picked by index.
 */
package top.calmetra.cycapp.ui.rank

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax
import repository.RankRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.utils.LoadState2

@HiltViewModel
class RankVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val rankRep: RankRepository
) : BaseVM<RankState, Unit>(savedStateHandle) {
    override fun createInitialState(): RankState {
        return RankState()
    }

    /**
     * initVideo launches its own intent, so initData returns before the fetch finishes.
     */
    override suspend fun initData(syntax: Syntax<RankState, Unit>) {
        syntax.reduce { state.copy(uiState = LoadState2.Loading) }
        delay(400)
        initVideo()
    }

    private fun initVideo() = intent {
        val resp = rankRep.getVideoWeekdayList().collectResult()
        resp.onFailure { error ->
            reduce { state.copy(uiState = LoadState2.Fail<Unit>(error)) }
        }
        resp.onSuccess {
            // Keeps the current img when there is no rank or the first rank has no videos.
            val img = it.firstOrNull()?.videoList?.firstOrNull()?.imageUri ?: state.img
            // Titles follow rankData order, so a title's position is the index updateImg expects.
            val titles = it.map { it.name }
            reduce {
                state.copy(
                    img = img,
                    titles = titles,
                    rankData = it,
                    uiState = LoadState2.Success(Unit)
                )
            }
        }
    }

    fun reload() = intent {
        reduce { state.copy(uiState = LoadState2.Loading) }
        initVideo()
    }

    fun updateImg(index: Int) = intent {
        // An index outside rankData, or a rank with no videos, leaves img unchanged.
        val item = state.rankData.getOrNull(index) ?: return@intent
        val img = item.videoList.firstOrNull()?.imageUri ?: return@intent
        reduce { state.copy(img = img) }
    }
}
