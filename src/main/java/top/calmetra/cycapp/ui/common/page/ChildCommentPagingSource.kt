/*
 * Pages the replies under one parent comment, fetching 50 per page by page number starting at 1.
 * Any exception from the repository becomes an error result for the paging library. getRefreshKey
 * and load share the same integer page keys, so a refresh resumes near the page the user was
 * viewing.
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
import repository.VideoRepository
import top.calmetra.model.CommentData
import top.calmetra.model.SortType

class ChildCommentPagingSource @AssistedInject constructor(
    private val videoRep: VideoRepository,
    @Assisted("id") private val id: Int,
    @Assisted("parentCommentId") private val parentCommentId: Int,
    @Assisted private val sort: SortType,
    @Assisted private val order: Boolean,
) : PagingSource<Int, CommentData.Comment>() {
    /**
     * Derives the page around the anchor from its neighbours' keys. A page with prevKey 3 gives 4,
     * and one with only nextKey 5 gives 4. No anchor gives null, so the load starts again at page
     * 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CommentData.Comment>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        return page?.prevKey?.plus(1)
            ?: page?.nextKey?.minus(1)
    }

    private fun ensureValidKey(key: Int): Int {
        return max(1, key)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommentData.Comment> {
        return try {
            val key = params.key ?: 1
            // Only the first value the repository flow emits is used.
            val data = videoRep.getComment(id, parentCommentId, key, 50, sort = sort, order = order).first().data
            // Page 1 has no previous page. Otherwise the result is key minus 1, raised to
            // at least 1. Key 5 gives 4.
            val prevKey = if (key == 1) null else ensureValidKey(key - 1)
            // A next page is offered only when this page came back full, with at least 50
            // items.
            LoadResult.Page(
                data = data,
                prevKey = prevKey,
                nextKey = if (data.size >= 50) key + 1 else null
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }
}
