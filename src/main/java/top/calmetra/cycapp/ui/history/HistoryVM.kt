/*
 * Backs the history screen with a cached paging flow and two intents. Each intent reads one
 * snapshot of stored user data, calls the user repository with its token and id, and reports the
 * outcome through side effects. Clearing asks the UI to refresh the pager, while a single delete
 * records the id in state instead.
 */
package top.calmetra.cycapp.ui.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.syntax.Syntax
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.ui.common.page.HistoryPagingSource

@HiltViewModel
class HistoryVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val historySourceFactor: () -> HistoryPagingSource,
    private val userDataRep: UserDataRepository,
    private val userRep: UserRepository
) : BaseVM<HistoryState, HistoryAction>(
    savedStateHandle
) {
    override fun createInitialState(): HistoryState {
        return HistoryState()
    }

    // Nothing to load up front; the history list comes from the pager.
    override suspend fun initData(syntax: Syntax<HistoryState, HistoryAction>) {
    }

    /**
     * Each load asks for one item, and loading continues until 20 items lie beyond the visible
     * range; cachedIn shares loaded pages with new collectors until viewModelScope ends.
     */
    internal val historyPager = Pager(
        config = PagingConfig(pageSize = 1, prefetchDistance = 20, enablePlaceholders = false),
        pagingSourceFactory = { historySourceFactor() }
    ).flow.cachedIn(viewModelScope)

    /**
     * Grows on every successful delete and is never cleared, so the state accumulates all ids
     * deleted by this view model.
     */
    private val _deleteList = mutableListOf<Int>()

    fun clearHistory() = intent {
        val coll = userDataRep.userData
        // first() takes only the current snapshot, so later login changes do not affect this call.
        val userData = coll.first()
        val token = userData.token
        val id = userData.id

        // An empty token or an id of -1 means not logged in, and no request is sent.
        if (token != "" && id != -1) {
            val res = userRep.clearAllHistory(token, id)
            res.catch {
                postSideEffect(HistoryAction.ShowMessageAction("发生错误$it"))
            }.collect {
                postSideEffect(HistoryAction.ShowMessageAction(if (it) "清空成功" else "清空失败"))
                // Refresh follows every result, including a failed clear.
                postSideEffect(HistoryAction.RefreshAction)
            }
        } else {
            postSideEffect(HistoryAction.ShowMessageAction("请先登录"))
        }
    }

    fun deleteHistory(id: Int) = intent {
        val coll = userDataRep.userData
        val userData = coll.first()
        val token = userData.token
        val userId = userData.id

        if (token != "" && userId != -1) {
            val res = userRep.delHistory(token, userId, id)
            res.catch {
                postSideEffect(HistoryAction.ShowMessageAction("发生错误$it"))
            }.collect {
                if (!it) {
                    postSideEffect(HistoryAction.ShowMessageAction("删除失败"))
                } else {
                    _deleteList.add(id)
                    // toList copies the list so each reduce emits a new state value.
                    reduce { state.copy(deleteList = _deleteList.toList()) }
                    postSideEffect(HistoryAction.ShowMessageAction("删除成功"))
                }
            }
        } else {
            postSideEffect(HistoryAction.ShowMessageAction("请先登录"))
        }
    }
}
