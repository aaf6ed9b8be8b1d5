/*
 * Pages the signed-in user's collected videos of one collection type, 20 per page starting at 1.
 * Each load reads the user id and token first. Without a login it returns a single empty page with
 * no neighbours, so paging stops. Failures during the fetch itself become error results.
 */
package top.calmetra.cycapp.ui.common.page

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.math.max
import kotlinx.coroutines.flow.first
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.model.VideoItemData

class CollectPagingSource @AssistedInject constructor(
    private val userDataRep: UserDataRepository,
    private val userRep: UserRepository,
    @Assisted private val collectType: Int,
) : PagingSource<Int, VideoItemData>() {
    /**
     * The refresh key follows the neighbour keys: prevKey 2 gives 3, and a lone nextKey 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, VideoItemData>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        return page?.prevKey?.plus(1)
            ?: page?.nextKey?.minus(1)
    }

    private fun ensureValidKey(key: Int): Int {
        return max(1, key)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoItemData> {
        val key = params.key ?: 1
        val userId = userDataRep.id.first()
        val token = userDataRep.token.first()
        // An id of -1 or a blank token counts as signed out.
        if (userId == -1 || token.isBlank()) {
            return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
        }
        return try {
            val data = userRep.collectionList(token, userId, collectType, key, 20).first()
            val count = data.total
            val list = data.data
            // Page 1 has no previous page. Otherwise the result is key minus 1, at least 1.
            val prevKey = if (key == 1) null else ensureValidKey(key - 1)
            LoadResult.Page(
                data = list,
                prevKey = prevKey,
                nextKey = if (key * 20 <= count) key + 1 else null
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }
}
