/*
 * Pages video search results for a text and type id, 20 per page. It calls VideoRepository.search
 * with the page number as key and takes its first emitted result.
 */
package top.calmetra.cycapp.ui.common.page

import androidx.paging.PagingSource
import androidx.paging.PagingState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import repository.VideoRepository
import top.calmetra.model.VideoItemData
import kotlin.math.max

class SearchPagingSource @AssistedInject constructor(
    private val videoRep: VideoRepository,
    @Assisted private val searchText: String,
    @Assisted private val typeId: Int
) : PagingSource<Int, VideoItemData>() {

    override fun getRefreshKey(state: PagingState<Int, VideoItemData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.run {
                prevKey?.plus(1) ?: nextKey?.minus(1)
            }
        }
    }

    /**
     * Keeps a key at 1 or above, so a requested page 0 gives prevKey 1 rather than -1.
     */
    private fun Int.ensureValidKey() = max(1, this)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoItemData> = try {
        val page = params.key ?: 1
        val searchData = videoRep.search(searchText, page, 20, typeId).first()
        val videoList = searchData.data
        val total = searchData.total

        val prevKey = if (page == 1) null else (page - 1).ensureValidKey()
        val nextKey = if (page * 20 > total) null else page + 1

        LoadResult.Page(
            data = videoList,
            prevKey = prevKey,
            nextKey = nextKey
        )
    } catch (e: Exception) {
        // Any exception from the search or from first() is returned as an error for Paging to
        // report.
        LoadResult.Error(e)
    }
}
