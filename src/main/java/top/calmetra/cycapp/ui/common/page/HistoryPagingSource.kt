/*
 * Pages a signed-in user's watch history for Paging, 20 items at a time. Each load reads the user
 * id and token from UserDataRepository, then calls UserRepository.historyList. Page numbers
 * starting at 1 are the keys.
 */
package top.calmetra.cycapp.ui.common.page

import androidx.paging.PagingSource
import androidx.paging.PagingState
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.model.HistoryVideoItemData
import kotlin.math.max

class HistoryPagingSource @Inject constructor(
    private val userDataRep: UserDataRepository,
    private val userRep: UserRepository,
) : PagingSource<Int, HistoryVideoItemData>() {

    /**
     * Finds the page nearest the anchor and recovers that page's own key: a prevKey of 2 gives 3,
     * and with no prevKey, a nextKey of 4 gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, HistoryVideoItemData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.run {
                prevKey?.plus(1) ?: nextKey?.minus(1)
            }
        }
    }

    private fun Int.ensureValidKey() = max(1, this)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HistoryVideoItemData> {
        val page = params.key ?: 1

        val id = userDataRep.id.first()
        val userToken = userDataRep.token.first()
        // No signed-in user: nothing to load
        if (id == -1 || userToken.isBlank()) return LoadResult.Page(
            data = emptyList(),
            prevKey = null,
            nextKey = null,
        )

        return try {
            val historyData = userRep.historyList(
                token = userToken,
                userId = id,
                page = page,
                size = 20,
            ).first()
            val list = historyData.data
            val total = historyData.total

            val prevKey = if (page == 1) null else (page - 1).ensureValidKey()
            // Another page is offered while page * 20 stays within total: page 3 with a total of
            // 60 gives 4, and with a total of 55 gives none.
            val nextKey = if (page * 20 > total) null else page + 1

            LoadResult.Page(
                data = list,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
