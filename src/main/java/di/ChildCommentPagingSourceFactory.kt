package di

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import top.calmetra.cycapp.ui.common.page.ChildCommentPagingSource
import top.calmetra.model.SortType

/** Makes a [ChildCommentPagingSource] for one comment's replies; the app's graph implements it. */
@AssistedFactory
interface ChildCommentPagingSourceFactory {
    fun create(
        @Assisted("id") id: Int,
        @Assisted("parentCommentId") parentCommentId: Int,
        sort: SortType,
        order: Boolean,
    ): ChildCommentPagingSource
}
