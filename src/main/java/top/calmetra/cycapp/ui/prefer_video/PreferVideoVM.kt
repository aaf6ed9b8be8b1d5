/*
 * Loads one entry's video list from the index repository into PreferVideoState through Orbit
 * intents. initData waits 400 ms and then loads. reload sets Loading first and then loads again.
 */
package top.calmetra.cycapp.ui.prefer_video

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import org.orbitmvi.orbit.syntax.Syntax
import repository.IndexRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.utils.LoadState2

@HiltViewModel
internal class PreferVideoVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val indexRep: IndexRepository
) :
    BaseVM<PreferVideoState, Unit>(savedStateHandle) {

    override fun createInitialState(): PreferVideoState {
        return PreferVideoState()
    }

    // Loads the videos of the entry whose id was passed in the saved state
    private fun initList() = intent {
        // If the id or the title is missing, the intent returns early and the state stays as it
        // was, for example Loading.
        val id = savedStateHandle.get<Int>(ID_CODE) ?: return@intent
        val title = savedStateHandle.get<String>(TITLE) ?: return@intent
        indexRep.indexVideo().filterNotNull().collectResult().also { r ->
            r.exceptionOrNull()?.let {
                // On failure the title is still applied, with the error wrapped in Fail.
                reduce { state.copy(title = title, uiState = LoadState2.Fail<Unit>(it)) }
            }
        }.onSuccess { data ->
            val videoList = data.first { it.id == id }.videoList
            reduce { state.copy(title = title, videoList = videoList, uiState = LoadState2.Success(Unit)) }
        }
    }

    override suspend fun initData(syntax: Syntax<PreferVideoState, Unit>) {
        delay(400)
        initList()
    }

    fun reload() = intent {
        // Setting Loading first lets a retry after Fail show progress until the new result
        // arrives.
        reduce { state.copy(uiState = LoadState2.Loading) }
        initList()
    }

    companion object {
        const val ID_CODE = "id"
        const val TITLE = "title"
    }
}
