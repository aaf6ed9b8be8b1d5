package di

import dagger.assisted.AssistedFactory
import top.calmetra.cycapp.ui.common.page.VideoPagingSource
import top.calmetra.model.VideoQuery

/** Makes a [VideoPagingSource] for one query; the app's graph implements it. */
@AssistedFactory
interface VideoPagingSourceFactory {
    fun create(query: VideoQuery): VideoPagingSource
}
