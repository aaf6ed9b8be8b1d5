/*
 * Backs the home screen: each loader collects one repository flow and reduces its result into an
 * immutable HomeScreenState, setting uiState to a failure when a load fails. init() marks the
 * screen loading and then launches the nav, banner, weekly, rank and video loaders as separate
 * intents that run concurrently. initData() separately loads the popup advert, the update check
 * and the top notice. Per-nav filter selections and cached paging flows live in private maps keyed
 * by nav typeId. Each change to those maps is copied into state, so the UI only ever sees
 * snapshots.
 */
package top.calmetra.cycapp.ui.home

import android.icu.util.Calendar
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import di.VideoPagingSourceFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import org.orbitmvi.orbit.syntax.Syntax
import repository.AppRepository
import repository.IndexRepository
import repository.RankRepository
import repository.VideoRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.UserData
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.ui.weekly.DayOfWeek
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.AdvertType
import top.calmetra.model.NavInfoInner
import top.calmetra.model.NavType
import top.calmetra.model.VideoItemData
import top.calmetra.model.VideoQuery

@HiltViewModel
class HomeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val appRep: AppRepository,
    private val indexRep: IndexRepository,
    private val rankRep: RankRepository,
    private val videoRep: VideoRepository,
    private var userData: UserData,
    private val videoPagingSourceFactory: VideoPagingSourceFactory
) : BaseVM<HomeScreenState, HomeSideEffect>(savedStateHandle) {
    /**
     * Cached paging flow for each nav typeId; loadNavInfoVideoList replaces an id's entry and
     * publishes a copy of the whole map to state.
     */
    private val _videoFlow: MutableMap<Int, Flow<PagingData<VideoItemData>>> = mutableMapOf()
    /**
     * Filter selections per nav typeId, kept alongside state.query so updateQuery can publish the
     * full set after changing one id.
     */
    private val _query = mutableMapOf<Int, VideoQueryData>()
    /**
     * Scopes holding the cached paging flows, keyed by nav id. Each one is a child of
     * viewModelScope.
     */
    private val _videoScope = mutableMapOf<Int, CoroutineScope>()
    override fun createInitialState(): HomeScreenState {
        return HomeScreenState()
    }

    /**
     * Only the section loaders from init() run here; the advert, version and notice loaders run
     * through the no-argument initData().
     */
    override suspend fun initData(syntax: Syntax<HomeScreenState, HomeSideEffect>) {
        init()
    }

    fun initData() {
        initAd()
        initVersion()
        initNotice()
    }

    private fun initAd() = intent {
        // combine re-emits when either the advert list or the loading flag changes; while loading,
        // the list counts as empty, so showAd stays false.
        combine(appRep.appAdvert(AdvertType.IndexAlert), userData.loadingFlow) { list, loading ->
            if (loading) emptyList() else list
        }.collect {
            reduce { state.copy(showAd = it.isNotEmpty()) }
        }
    }

    private fun initBanner(): Job {
        return intent {
            appRep.appAdvert(AdvertType.HomeBanner).collectResult()
                .onFailure { reduce { state.copy(uiState = LoadState2.Fail<Unit>(it)) } }
                .onSuccess { reduce { state.copy(bannerList = it) } }
        }
    }

    private fun initNav(): Job {
        return intent {
            indexRep.indexNav().filterNotNull().collectResult()
                .onFailure { reduce { state.copy(uiState = LoadState2.Fail<Unit>(it)) } }
                .onSuccess {
                    // Each nav tab starts with a default query; if typeIds repeat, associate keeps
                    // the last one. putAll overwrites any earlier selection for these ids.
                    val query = it.associate { it.typeId to VideoQueryData() }
                    _query.putAll(query)
                    reduce {
                        // state.query receives only this batch of ids, not everything held in
                        // _query.
                        state.copy(navInfo = it, query = query)
                    }
                }
        }
    }

    private fun initNotice() = intent {
        indexRep.topNotice().filterNotNull().collectResult()
            .onSuccess {
                reduce {
                    state.copy(notice = it.first { it.isTop })
                }
            }
    }

    private fun initRank(): Job {
        return intent {
            rankRep.getVideoWeekdayList().collectResult()
                .onFailure {
                    reduce { state.copy(uiState = LoadState2.Fail<Unit>(it)) }
                }
                .onSuccess {
                    // Only the first rank entry is shown; an empty list stores null.
                    reduce { state.copy(rankData = it.firstOrNull()) }
                }
        }
    }

    private fun initVersion() = intent {
        // Errors are swallowed and firstOrNull yields null for an empty flow. A null version
        // counts as code 0, so no update prompt is shown.
        val version = appRep.lastVersion().catch { }.firstOrNull()
        reduce {
            state.copy(
                isShowUpdate = (version?.code ?: 0) > 1761313759,
                currentVersionName = "5.0.0",
                lastVersion = version
            )
        }
    }

    private fun initVideo(): Job {
        return intent {
            indexRep.indexVideo().filterNotNull().collectResult()
                .onFailure {
                    reduce { state.copy(uiState = LoadState2.Fail<Unit>(it)) }
                }
                .onSuccess {
                    reduce {
                        state.copy(
                            indexVideo = it,
                            uiState = LoadState2.Success(Unit)
                        )
                    }
                }
        }
    }

    private fun initWeekly(): Job {
        return intent {
            val calendar = Calendar.getInstance()
            // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives an index of 0 to 6. This needs
            // DayOfWeek.entries to hold at least seven values.
            val currentDay = DayOfWeek.entries[calendar.get(Calendar.DAY_OF_WEEK) - 1]
            // The first entry is requested as day 7
            val cur = currentDay.let { if (it.ordinal == 0) 7 else it.ordinal }
            videoRep.videoWeekdayList(cur).collectResult()
                .onFailure {
                    reduce { state.copy(uiState = LoadState2.Fail<Unit>(it)) }
                }
                .onSuccess {
                    reduce {
                        state.copy(
                            uiState = LoadState2.Success(Unit),
                            today = currentDay,
                            weeklyList = it
                        )
                    }
                }
        }
    }

    fun init(): Job {
        return intent {
            // The loaders below are separate intents, so they finish in any order. Whichever one
            // finishes last decides uiState: a Fail from one can be overwritten by a Success from
            // initVideo or initWeekly, or the reverse.
            reduce { state.copy(uiState = LoadState2.Loading) }
            initNav()
            initBanner()
            initWeekly()
            initRank()
            initVideo()
        }
    }

    fun loadNavInfoVideoList(navInfo: NavInfoInner): Job {
        return intent {
            val id = navInfo.typeId
            val query = state.query[id] ?: VideoQueryData()
            val typeExtend = navInfo.typeExtend
            // Index 0 of each filter means no filter, giving null. Other indexes pick from the
            // nav's typeExtend lists, and an index past the end also gives null. For example, area
            // 2 selects typeExtend.area[2]. order indexes VideoQueryType.entries directly, so it
            // must be in range.
            val videoQuery = VideoQuery(
                tid = id,
                videoClass = if (query.videoClass == 0) null
                else typeExtend.`class`.getOrNull(query.videoClass),
                area = if (query.area == 0) null else typeExtend.area.getOrNull(query.area),
                lang = if (query.lang == 0) null else typeExtend.lang.getOrNull(query.lang),
                year = if (query.year == 0) null else typeExtend.year.getOrNull(query.year),
                order = VideoQuery.VideoQueryType.entries[query.order]
            )
            // Cached in a child scope of viewModelScope so collectors share pages. A new call
            // replaces the flow stored for this id and cancels the scope of the previous one.
            val scope = childScope()
            val oldScope = _videoScope.put(id, scope)
            // videoQuery is captured by the factory, so every refresh of this pager reuses the
            // same filters until the next call builds a new pager.
            val foo = Pager(
                config = PagingConfig(
                    pageSize = 1,
                    prefetchDistance = 20,
                    enablePlaceholders = false
                ),
                pagingSourceFactory = {
                    videoPagingSourceFactory.create(videoQuery)
                }
            ).flow.cachedIn(scope)
            _videoFlow[id] = foo
            reduce {
                // toMap copies the map, so the state never shares the mutable map that later calls
                // change.
                val videoFlow = _videoFlow.toMap()
                state.copy(videoFlow = videoFlow)
            }
            // The old scope is cancelled only after state points to the new flow, so the UI
            // switches flows before the old cache stops.
            oldScope?.cancel()
        }
    }

    fun shownAD() = intent {
        reduce { state.copy(isShownAD = true) }
    }

    fun shownNotice() = intent {
        reduce { state.copy(isShownNotice = true) }
    }

    fun updateQuery(typeId: Int, type: NavType, i: Int) = intent {
        // The query is read from state but written to _query. The new state.query is then built
        // from _query, so it also carries ids that are absent from state.
        val query = state.query[typeId] ?: VideoQueryData()
        // Each NavType replaces exactly one field, keeping the other selections for this typeId.
        when (type) {
            NavType.Class -> query.copy(videoClass = i)
            NavType.Area -> query.copy(area = i)
            NavType.Lang -> query.copy(lang = i)
            NavType.Year -> query.copy(year = i)
            NavType.Order -> query.copy(order = i)
        }
            .let {
                _query[typeId] = it
                reduce { state.copy(query = _query.toMap()) }
            }
    }
}
