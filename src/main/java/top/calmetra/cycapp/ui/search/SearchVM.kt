/*
 * Drives a search screen's state with intent/reduce blocks. initData starts separate intents that
 * load an advert, an alert-ad flag, hot terms, saved history and the type tabs into SearchState.
 * User actions then change that state: search saves the text and emits a Search event, searchHilt
 * fetches suggestions and drops any earlier request, and loadSearchList builds a cached paging
 * flow for each type id. Each flow lives in its own scope, so replacing one type's query cancels
 * only that type's old cache.
 */
package top.calmetra.cycapp.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import di.SearchPagingSourceFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax
import repository.AppDataRepository
import repository.AppRepository
import repository.VideoRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.UserData
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.AdvertType
import top.calmetra.model.VideoItemData

@HiltViewModel
class SearchVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val videoRepository: VideoRepository,
    private val appDataRep: AppDataRepository,
    private val appRep: AppRepository,
    private var userData: UserData,
    private val searchSourceFactory: SearchPagingSourceFactory,
) : BaseVM<SearchState, SearchSideEffect>(savedStateHandle) {

    override fun createInitialState(): SearchState {
        return SearchState()
    }

    /**
     * showAd is false whenever userData reports loading, because the list is then treated as
     * empty. Collection keeps running, so later advert or loading emissions update the flag.
     */
    private fun initAd() = intent {
        combine(
            appRep.appAdvert(AdvertType.SearchAlert),
            userData.loadingFlow
        ) { adList, loading ->
            if (loading) emptyList() else adList
        }.collect { adList ->
            reduce {
                state.copy(
                    showAd = adList.isNotEmpty(),
                )
            }
        }
    }

    private fun initAdvert() = intent {
        // Only the first combined value is used. An upstream error becomes an empty list, which
        // leaves advert unset.
        val ads = appRep.appAdvert(AdvertType.SearchInfo)
            .catch { it.printStackTrace(); emit(emptyList()) }
            .combine(userData.loadingFlow) { adList, loading ->
                if (loading) emptyList() else adList
            }
            .first()

        if (ads.isEmpty()) {
            return@intent
        }
        val clickedAds = appDataRep.getViewedAdverts().first()
        // Adverts rotate. Take the first one not yet viewed; if every advert was viewed, clear the
        // record and restart with the first. Example: ads [A, B] with viewed {A} gives B; with
        // viewed {A, B} it clears and gives A, and A is then recorded again.
        var newAds = ads.filterNot { it.id in clickedAds }
        val adItem = if (newAds.isNotEmpty()) {
            newAds.first()
        } else {
            appDataRep.clearViewedAdverts()
            ads.first()
        }
        appDataRep.addViewedAdvert(adItem.id)
        reduce {
            state.copy(
                advert = adItem,
            )
        }
    }

    private fun initHistory() = intent {
        val ret = appDataRep.getHistory().collectResult()
        ret.onSuccess { value ->
            reduce {
                state.copy(
                    history = value.toSet()
                )
            }
        }
    }

    private fun initHot() = intent {
        videoRepository.searchHot().collectResult().onSuccess { value ->
            reduce {
                state.copy(
                    hot = value
                )
            }
        }
    }

    /**
     * Runs on IO in viewModelScope, outside the intent, so the intent does not wait for the write.
     * search updates the in-memory history itself.
     */
    private fun saveSearchText(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            appDataRep.addSearchText(text)
        }
    }

    /**
     * 清空搜索历史
     */
    fun clearHistory() = intent {
        appDataRep.clearHistory()
        reduce { state.copy(history = setOf()) }
    }

    /**
     * Holds the latest suggestion request so the next searchHilt call can cancel it.
     */
    private var hiltJob: Deferred<List<String>>? = null

    override suspend fun initData(syntax: Syntax<SearchState, SearchSideEffect>) {
        initAdvert()
        initAd()
        initHot()
        initHistory()
        initSearchTypes()
    }

    fun initSearchTypes() = intent {
        reduce {
            state.copy(searchTypes = LoadState2.Loading)
        }
        val result = videoRepository.searchTypes().collectResult()
        // A failure sets Fail, and the success branch below then does nothing. Only one of the two
        // branches reduces after Loading.
        result.exceptionOrNull()?.let { ex ->
            reduce {
                state.copy(searchTypes = LoadState2.Fail<List<TitleDate>>(ex))
            }
        }
        result.onSuccess { value ->
            val types = mutableListOf(TitleDate("全部", 0)).toMutableList()
            value.forEach { item ->
                types.add(TitleDate(item.typeName, item.typeId))
            }
            reduce {
                state.copy(
                    searchTypes = LoadState2.Success(types.toList())
                )
            }
        }
    }

    private val _videoFlow = mutableMapOf<Int, Flow<PagingData<VideoItemData>>>()
    /**
     * Scopes holding the cached paging flows, keyed by type id. Each one is a child of
     * viewModelScope.
     */
    private val _videoScope = mutableMapOf<Int, CoroutineScope>()
    fun loadSearchList(text: String, typeId: Int) = intent {
        // Each call gets a new scope, and cachedIn ties the paging cache to it.
        val scope = childScope()
        val oldScope = _videoScope.put(typeId, scope)
        val flow = Pager(
            config = PagingConfig(pageSize = 1, prefetchDistance = 20, enablePlaceholders = false),
            pagingSourceFactory = { searchSourceFactory.create(text, typeId) },
        ).flow.cachedIn(scope)
        _videoFlow[typeId] = flow
        reduce {
            state.copy(
                videoFlow = _videoFlow.toMap()
            )
        }
        // The old scope is cancelled only after state holds the new flow, so its cached pages stay
        // alive until the replacement is published.
        oldScope?.cancel()
    }

    fun search(text: String) = intent {
        saveSearchText(text)
        reduce {
            state.copy(
                event = SearchEvent.Search(text),
                history = setOf(text).plus(state.history),
            )
        }
    }

    fun searchHilt(text: String) = intent {
        // Cancelling the earlier job makes that call's await throw, which ends its intent. Only
        // the newest text can update hilts.
        hiltJob?.cancel()
        if (text.isEmpty()) {
            reduce { state.copy(hilts = listOf(), event = SearchEvent.Reset) }
        } else {
            val job = viewModelScope.async(Dispatchers.IO) {
                // Any failure returns an empty list, which the code below turns into a Reset
                // event.
                kotlin.runCatching {
                    videoRepository.searchSuggest(text).first()
                }.getOrDefault(listOf())
            }
            hiltJob = job
            val hilts = job.await()
            if (hilts.isNotEmpty()) {
                reduce { state.copy(hilts = hilts, event = SearchEvent.HiltSearch(text)) }
            } else {
                reduce { state.copy(hilts = listOf(), event = SearchEvent.Reset) }
            }
        }
    }
}
