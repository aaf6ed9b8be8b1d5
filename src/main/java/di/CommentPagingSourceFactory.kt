package di

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import top.calmetra.cycapp.ui.common.page.CommentPagingSource
import top.calmetra.model.SortType

/** Makes a [CommentPagingSource] for one video's comments; the app's graph implements it. */
@AssistedFactory
interface CommentPagingSourceFactory {
    fun create(
        @Assisted("id") id: Int,
        @Assisted("parentCommentId") parentCommentId: Int,
        sort: SortType,
        order: Boolean,
    ): CommentPagingSource
}
