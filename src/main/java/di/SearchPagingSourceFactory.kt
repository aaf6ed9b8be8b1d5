package di

import dagger.assisted.AssistedFactory
import top.calmetra.cycapp.ui.common.page.SearchPagingSource

/** Makes a [SearchPagingSource] for one search text and type; the app's graph implements it. */
@AssistedFactory
interface SearchPagingSourceFactory {
    fun create(searchText: String, typeId: Int): SearchPagingSource
}
