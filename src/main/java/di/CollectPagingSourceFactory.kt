package di

import dagger.assisted.AssistedFactory
import top.calmetra.cycapp.ui.common.page.CollectPagingSource

/** Makes a [CollectPagingSource] for one collect type; the app's graph implements it. */
@AssistedFactory
interface CollectPagingSourceFactory {
    fun create(collectType: Int): CollectPagingSource
}
