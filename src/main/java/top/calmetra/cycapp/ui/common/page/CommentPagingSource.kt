package top.calmetra.cycapp.ui.common.page

import androidx.paging.PagingSource
import androidx.paging.PagingState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import repository.VideoRepository
import top.calmetra.model.CommentData
import top.calmetra.model.SortType
import kotlin.math.max

class CommentPagingSource @AssistedInject constructor(
    private val videoRep: VideoRepository,
    @Assisted("id") private val id: Int,
    @Assisted("parentCommentId") private val parentCommentId: Int,
    @Assisted private val sort: SortType,
    @Assisted private val order: Boolean,
) : PagingSource<Int, CommentData.Comment>() {

    /**
     * Null when no item has been shown yet, so load falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CommentData.Comment>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.run {
                prevKey?.plus(1) ?: nextKey?.minus(1)
            }
        }
    }

    /**
     * Keeps a computed key at 1 or above. For example, -57 becomes 1.
     */
    private fun Int.ensureValidKey() = max(1, this)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommentData.Comment> = try {
        val page = params.key ?: 1

        // Only the first value the flow emits is used. A flow that completes empty throws, and
        // that becomes LoadResult.Error below.
        val commentData = videoRep.getComment(
            videoId = id,
            parentCommentId = parentCommentId,
            page = page,
            limit = 50,
            sort = sort,
            order = order
        ).first()
        val list = commentData.data
        val total = commentData.total

        // The earlier page is the one just before this page, so page 5 gives 4. Page 1 has none.
        val prevKey = if (page == 1) null else (page - 1).ensureValidKey()
        // Another page follows while the comments up to this page do not exceed the total
        val nextKey = if (page * 50 > total) null else page + 1

        LoadResult.Page(
            data = list,
            prevKey = prevKey,
            nextKey = nextKey,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
