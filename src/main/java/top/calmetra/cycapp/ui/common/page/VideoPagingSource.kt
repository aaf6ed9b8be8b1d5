/*
 * Pages videos for a VideoQuery. Each load copies the query with the requested page number, calls
 * VideoRepository.videoQuery and takes its first result. Keys start at 1.
 */
package top.calmetra.cycapp.ui.common.page

import androidx.paging.PagingSource
import androidx.paging.PagingState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import repository.VideoRepository
import top.calmetra.model.VideoItemData
import top.calmetra.model.VideoQuery
import kotlin.math.max

class VideoPagingSource @AssistedInject constructor(
    private val videoRep: VideoRepository,
    @Assisted private val query: VideoQuery,
) : PagingSource<Int, VideoItemData>() {

    override fun getRefreshKey(state: PagingState<Int, VideoItemData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.run {
                prevKey?.plus(1) ?: nextKey?.minus(1)
            }
        }
    }

    private fun Int.ensureValidKey() = max(1, this)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoItemData> = try {
        val page = params.key ?: 1
        // copy leaves the injected query as it is, so each load sends only its own page number.
        val videoData = videoRep.videoQuery(query = query.copy(page = page)).first()
        val pageSize = videoData.pageSize
        val videoList = videoData.videoList

        val prevKey = if (page == 1) null else (page - 1).ensureValidKey()
        // A next page exists while page * 20 does not exceed pageSize: page 2 with a pageSize of
        // 40 gives 3, and page 3 with a pageSize of 40 gives none.
        val nextKey = if (page * 20 > pageSize) null else page + 1

        LoadResult.Page(
            data = videoList,
            prevKey = prevKey,
            nextKey = nextKey,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
