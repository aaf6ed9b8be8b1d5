/*
 * Drives the Me screen state: user info, one rotating MineInfo advert, a SearchAlert ad flag and,
 * on request, viewing history. Each loader is an Orbit intent that folds repository or UserData
 * flows into MeState through reduce. Both advert loaders treat adverts seen while UserData is
 * loading as empty.
 */
package top.calmetra.cycapp.ui.me

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.syntax.Syntax
import app.core.AppLogs
import repository.AppDataRepository
import repository.AppRepository
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.UserData
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.AdvertType

@HiltViewModel
class MeVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRep: UserRepository,
    private val userDataRep: UserDataRepository,
    private val appDataRep: AppDataRepository,
    private val appRep: AppRepository,
    private var userData: UserData,
) : BaseVM<MeState, MeSideEffect>(savedStateHandle) {
    override fun createInitialState(): MeState = MeState()

    override suspend fun initData(syntax: Syntax<MeState, MeSideEffect>) {
        initUserInfo()
        initAdvert()
        initAd()
    }

    /**
     * Keeps collecting, so showAd follows every change and is true only when not loading and the
     * SearchAlert list is non-empty.
     */
    private fun initAd() = intent {
        combine(
            appRep.appAdvert(AdvertType.SearchAlert),
            userData.loadingFlow
        ) { items, loading ->
            if (loading) emptyList() else items
        }.collect {
            reduce { state.copy(showAd = it.isNotEmpty()) }
        }
    }

    private fun initAdvert() = intent {
        // first() takes only the earliest combined value, so if loading is true then, or the
        // advert flow fails, no advert is chosen this time.
        val adverts = combine(
            appRep.appAdvert(AdvertType.MineInfo).catch { it.printStackTrace(); emit(emptyList()) },
            userData.loadingFlow
        ) { items, loading ->
            if (loading) emptyList() else items
        }.first()

        if (adverts.isEmpty()) {  // 没有广告
            return@intent
        }

        val skippedIds = appDataRep.getViewedAdverts().first()
        val filteredAdverts = adverts.filter { it.id !in skippedIds }
        // With adverts [a, b, c] and viewed {a, b}, c is picked and recorded; once all are viewed,
        // the set is cleared and a is picked again.
        val advert = if (filteredAdverts.isNotEmpty()) {
            filteredAdverts.first()
        } else {
            appDataRep.clearViewedAdverts()
            adverts.first()
        }
        appDataRep.addViewedAdvert(advert.id)
        reduce { state.copy(advert = advert) }
    }

    private fun initUserInfo() = intent {
        // States other than Success and Loading keep the previous info.
        userData.userDataFlow.collect { loadState ->
            when (loadState) {
                is LoadState2.Success -> reduce { state.copy(info = loadState.value) }
                is LoadState2.Loading -> reduce { state.copy(info = null) }
                else -> {}
            }
        }
    }

    fun loadHistoryVideo() = intent {
        val userInfo = userDataRep.userData.first()
        // A request is made only with a non-empty token and an id other than -1; otherwise history
        // stays as it was.
        if (userInfo.token != "" && userInfo.id != -1) {
            // Errors are printed and logged here, and the flow then ends without a value.
            userRep.historyList(userInfo.token, userInfo.id, 1, 6).catch {
                it.printStackTrace()
                AppLogs.logger().info("MeVM", "历史记录：${it.stackTraceToString()}")
            }.collectResult().onSuccess {
                AppLogs.logger().info("MeVM", "历史记录：第一条 -> ${it.data.firstOrNull()}")
                reduce { state.copy(history = it.data) }
                postSideEffect(MeSideEffect.ScrollToTop)
            }
        }
    }
}
