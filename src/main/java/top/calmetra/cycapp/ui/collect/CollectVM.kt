package top.calmetra.cycapp.ui.collect

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import di.CollectPagingSourceFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import top.calmetra.cycapp.BaseVM
import top.calmetra.model.VideoItemData
import javax.inject.Inject

@HiltViewModel
class CollectVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val collectSourceFactory: CollectPagingSourceFactory,
) : BaseVM<CollectState, Unit>(savedStateHandle) {

    override fun createInitialState(): CollectState = CollectState()

    /**
     * Holds one cached paging flow per collect type. Loading the same type again replaces its
     * earlier flow.
     */
    private val _videoFlow = mutableMapOf<Int, Flow<PagingData<VideoItemData>>>()
    /**
     * Scopes holding the cached paging flows, keyed by collect type. Each one is a child of
     * viewModelScope.
     */
    private val _videoScope = mutableMapOf<Int, CoroutineScope>()

    fun loadCollectList(collectType: Int) =
        intent {
            // cachedIn keeps loaded pages in a child scope of viewModelScope, so collecting the
            // flow again reuses them instead of reloading from the first page. Loading the type
            // again cancels the scope of its earlier flow.
            val scope = childScope()
            val oldScope = _videoScope.put(collectType, scope)
            val flow: Flow<PagingData<VideoItemData>> = Pager(
                config = PagingConfig(pageSize = 1, prefetchDistance = 20, enablePlaceholders = false),
                pagingSourceFactory = { collectSourceFactory.create(collectType) }
            ).flow.cachedIn(scope)
            _videoFlow[collectType] = flow

            reduce {
                // toMap gives the state a snapshot rather than the mutable map that later loads
                // change.
                state.copy(videoFlow = _videoFlow.toMap())
            }
            oldScope?.cancel()
        }
}
