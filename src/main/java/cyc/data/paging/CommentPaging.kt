/*
 * Pages comments for a video through Jetpack Paging, either its top-level comments or the replies
 * under one comment. Both public flows wrap CommentPagingSource in a Pager. A null filterId makes
 * the source call CommentApi.getComments, and a non-null one calls CommentApi.getReplies with that
 * id as the comment. Pages start at 1 and each request carries the current load size. The server's
 * hasMore flag alone decides whether a next page exists.
 */
package cyc.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.domain.Comment
import app.data.domain.VideoId
import cyc.data.api.CommentApi
import kotlinx.coroutines.flow.Flow

object CommentPaging {
    /**
     * Every load, the first included, asks for 30 items, so each page number covers the same
     * items. Page numbers go to the API with the size of the load that uses them.
     */
    private val defaultConfig = PagingConfig(
        pageSize = 30,
        prefetchDistance = 15,
        enablePlaceholders = false,
        initialLoadSize = 30,
        maxSize = PagingConfig.MAX_SIZE_UNBOUNDED,
        jumpThreshold = PagingSource.LoadResult.Page.COUNT_UNDEFINED
    )

    fun pagedFlow(
        targetId: VideoId,
        config: PagingConfig = defaultConfig
    ): Flow<PagingData<Comment>> =
        Pager(
            config = config,
            pagingSourceFactory = { createSource(targetId.value) }
        ).flow

    /** The video's top-level comments, as the player screen asks for them. */
    fun createFilteredSource(videoId: VideoId): Flow<PagingData<Comment>> = pagedFlow(videoId)

    private fun createSource(targetId: Int): PagingSource<Int, Comment> =
        CommentPagingSource(targetId = targetId, filterId = null)

    /**
     * Same Pager setup as pagedFlow, but every source it creates carries filterId, so loads fetch
     * replies rather than top-level comments.
     */
    fun filteredFlow(
        targetId: VideoId,
        filterId: Int,
        config: PagingConfig = defaultConfig
    ): Flow<PagingData<Comment>> =
        Pager(
            config = config,
            pagingSourceFactory = { createFilteredSource(targetId.value, filterId) }
        ).flow

    private fun createFilteredSource(
        targetId: Int,
        filterId: Int
    ): PagingSource<Int, Comment> =
        CommentPagingSource(targetId = targetId, filterId = filterId)

    private class CommentPagingSource(
        private val targetId: Int,
        private val filterId: Int?
    ) : PagingSource<Int, Comment>() {

        override val keyReuseSupported: Boolean = true

        override val jumpingSupported: Boolean = false

        companion object {
            private const val STARTING_PAGE_INDEX = 1
        }

        // The anchor page's own key is one past its prevKey or, for page 1, one before its
        // nextKey: a page with nextKey 2 refreshes at page 1.
        override fun getRefreshKey(state: PagingState<Int, Comment>): Int? {
            val anchorPosition: Int = state.anchorPosition ?: return null
            val anchorPage: LoadResult.Page<Int, Comment>? =
                state.closestPageToPosition(anchorPosition)
            return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }

        override suspend fun load(
            params: LoadParams<Int>
        ): LoadResult<Int, Comment> {
            // A null key means the first load or a refresh with no anchor, and both start at page
            // 1.
            val currentPage = params.key ?: STARTING_PAGE_INDEX
            return try {
                val result =
                    if (filterId == null) {
                        CommentApi.getComments(targetId, currentPage, params.loadSize)
                    } else {
                        // Replies are requested by both the parent comment id and the video id.
                        CommentApi.getReplies(
                            commentId = filterId,
                            videoId = targetId,
                            page = currentPage,
                            pageSize = params.loadSize
                        )
                    }
                // A failed Result returns Error straight from load; exceptions thrown by either
                // API call reach the catch below.
                val response = result.getOrElse { error ->
                    return LoadResult.Error(error)
                }
                val comments = response.comments
                val prevKey =
                    if (currentPage == STARTING_PAGE_INDEX) null else currentPage - 1
                // Only hasMore decides the next key, so a final page shorter than loadSize still
                // gets one while hasMore is true.
                val nextKey =
                    if (response.hasMore)
                        currentPage + 1
                    else null
                // itemsBefore is 0 only on page 1 and itemsAfter is 0 only once hasMore is false;
                // otherwise both stay undefined, because nothing read here gives a total count.
                LoadResult.Page(
                    data = comments,
                    prevKey = prevKey,
                    nextKey = nextKey,
                    itemsBefore =
                        if (currentPage == STARTING_PAGE_INDEX) 0 else LoadResult.Page.COUNT_UNDEFINED,
                    itemsAfter =
                        if (response.hasMore) LoadResult.Page.COUNT_UNDEFINED
                        else 0
                )
            } catch (e: Exception) {
                // Exceptions become an Error result, which the Pager reports as an error load
                // state instead of throwing to the collector.
                LoadResult.Error(e)
            }
        }
    }
}
