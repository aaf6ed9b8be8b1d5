/*
 * Streams the user's collection list for one CollectionStatus as paged VideoDetail items through
 * Jetpack Paging. collectionFlow builds a Pager whose factory creates a new CollectionPagingSource
 * for each paging generation. The source maps the status to an integer sub-type and asks UserApi
 * for 1-based page numbers at the current load size. It converts each CollectionInfoDto to a
 * VideoDetail and reports the server's total through the callback. Whether a next page exists is
 * worked out from load size times page number against that total.
 */
package cyc.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.api.dto.CollectionInfoDto
import app.data.domain.CollectionStatus
import app.data.domain.VideoDetail
import cyc.core.network.PagedResponse
import cyc.data.api.UserApi
import kotlinx.coroutines.flow.Flow

object CollectionPaging {
    /**
     * initialLoadSize equals pageSize, so page n always covers items (n-1)*20+1 to n*20, which the
     * page arithmetic in load relies on; the unbounded maxSize means loaded pages are never
     * dropped before a refresh.
     */
    private val defaultConfig = PagingConfig(
        pageSize = 20,
        prefetchDistance = 10,
        enablePlaceholders = false,
        initialLoadSize = 20,
        maxSize = PagingConfig.MAX_SIZE_UNBOUNDED,
        jumpThreshold = PagingSource.LoadResult.Page.COUNT_UNDEFINED
    )

    fun collectionFlow(
        collectionStatus: CollectionStatus,
        config: PagingConfig = defaultConfig,
        onTotalCountChanged: (Long) -> Unit = {},
    ): Flow<PagingData<VideoDetail>> {
        // The factory runs again for each new generation, such as after invalidation, and each new
        // source shares the same status and callback.
        return Pager(
            config = config,
            pagingSourceFactory = {
                CollectionPagingSource(
                    collectionStatus,
                    onTotalCountChanged
                )
            }
        ).flow
    }

    private class CollectionPagingSource(
        private val status: CollectionStatus,
        private val onTotalCountChanged: (Long) -> Unit
    ) : PagingSource<Int, VideoDetail>() {

        /**
         * Turns off the library check that rejects a key repeated by consecutive loads.
         */
        override val keyReuseSupported: Boolean = true

        override val jumpingSupported: Boolean = false

        companion object {
            private const val STARTING_PAGE_INDEX = 1
        }

        override fun getRefreshKey(state: PagingState<Int, VideoDetail>): Int? {
            val anchorPosition: Int = state.anchorPosition ?: return null
            val anchorPage: LoadResult.Page<Int, VideoDetail>? =
                state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own key: a page with prevKey 2 was loaded as page 3, and
            // page 1, whose prevKey is null, falls back to nextKey minus one.
            return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }

        override suspend fun load(
            params: LoadParams<Int>
        ): LoadResult<Int, VideoDetail> {
            val currentPage = params.key ?: STARTING_PAGE_INDEX
            return try {
                // Collection type code expected by the API
                val tag = when (status) {
                    // The when has no else branch, so a new status fails to compile until it gets
                    // a code here.
                    CollectionStatus.Watching -> 0
                    CollectionStatus.Plan -> 1
                    CollectionStatus.Completed -> 2
                    CollectionStatus.None -> -1
                }
                val result: Result<PagedResponse<CollectionInfoDto>> =
                    UserApi.getCollectionList(
                        subType = tag,
                        page = currentPage,
                        pageSize = params.loadSize
                    )
                // On failure the lambda returns Error from load itself; exceptions thrown by the
                // call are caught below instead.
                val response = result.getOrElse { error ->
                    return LoadResult.Error(error)
                }
                val total = response.total
                // Runs on every successful load, including reloads of the same page.
                onTotalCountChanged(total)
                val videos = response.data.map { item -> item.toVideoDetail() }
                val prevKey =
                    if (currentPage == STARTING_PAGE_INDEX) null else currentPage - 1
                // With a load size of 20 and a total of 55, page 2 gives 40 < 55 and next key 3,
                // while page 3 gives 60, so paging stops there with itemsAfter 0.
                val nextKey =
                    if (params.loadSize * currentPage < response.total)
                        currentPage + 1
                    else null
                LoadResult.Page(
                    data = videos,
                    prevKey = prevKey,
                    nextKey = nextKey,
                    itemsBefore =
                        if (currentPage == STARTING_PAGE_INDEX) 0 else LoadResult.Page.COUNT_UNDEFINED,
                    itemsAfter =
                        if (params.loadSize * currentPage < response.total) LoadResult.Page.COUNT_UNDEFINED
                        else 0
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
}
