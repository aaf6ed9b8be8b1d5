/*
 * Loads top notices from the index repository into NoticeState via Orbit intents. initData and
 * reload each set Loading, then call initNotice, which reduces the collected result to Fail
 * carrying the error or to Success with the notices.
 */
package top.calmetra.cycapp.ui.notice

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax
import repository.IndexRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.utils.LoadState2

@HiltViewModel
class NoticeVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val indexRep: IndexRepository,
) : BaseVM<NoticeState, Unit>(savedStateHandle) {
    override fun createInitialState() = NoticeState()

    private fun initNotice() = intent {
        indexRep.topNotice()
            .collectResult()
            .onFailure { reduce { state.copy(uiState = LoadState2.Fail(it)) } }
            .onSuccess {
                reduce {
                    // A null notice list is stored as empty.
                    state.copy(
                        notice = it.orEmpty(),
                        uiState = LoadState2.Success(Unit)
                    )
                }
            }
    }

    override suspend fun initData(syntax: Syntax<NoticeState, Unit>) {
        syntax.reduce { state.copy(uiState = LoadState2.Loading) }
        // Holds Loading for 400 ms before the first fetch starts.
        delay(400)
        initNotice()
    }

    fun reload() = intent {
        reduce { state.copy(uiState = LoadState2.Loading) }
        initNotice()
    }
}
