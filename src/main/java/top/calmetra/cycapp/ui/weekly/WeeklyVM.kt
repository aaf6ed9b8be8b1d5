/*
 * ViewModel that loads the videos for one weekday per call and merges each result into the per-day
 * map held in WeeklyState.
 */
package top.calmetra.cycapp.ui.weekly

import androidx.annotation.IntRange
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.VideoRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.utils.LoadState2

@HiltViewModel
class WeeklyVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val videoRep: VideoRepository,
) : BaseVM<WeeklyState, Unit>(savedStateHandle) {

    override fun createInitialState(): WeeklyState {
        return WeeklyState()
    }

    /**
     * day is both the repository argument and the videoMap key, so reloading the same day replaces
     * that day's earlier list.
     */
    fun getWeekdayList(@IntRange(from = 1, to = 7) day: Int) = intent {
        // The status is reset to Loading before each request, while the lists already loaded for
        // other days stay in place.
        reduce {
            state.copy(uiState = LoadState2.Loading)
        }

        videoRep.videoWeekdayList(day).collectResult()
            .onFailure { e ->
                reduce {
                    // On failure, videoMap is left unchanged and only the status records the
                    // error.
                    state.copy(uiState = LoadState2.Fail<Unit>(e))
                }
            }
            .onSuccess { ls ->
                val map = state.videoMap.toMutableMap()
                map[day] = ls
                reduce {
                    state.copy(
                        videoMap = map,
                        uiState = LoadState2.Success(Unit)
                    )
                }
            }
    }
}
