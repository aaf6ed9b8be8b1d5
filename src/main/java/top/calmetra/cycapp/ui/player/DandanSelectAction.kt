/*
 * Click callback for picking an anime from dandanplay search results. It copies the anime title
 * into the selected-title and search-query states, puts that anime's episodes into the result list
 * and sets the selected index to 1. It then stores the title for the current video in
 * AppPreferences and asks the view model to refresh danmaku.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse
import prefs.AppPreferences

/**
 * 选中 dandanplay 搜索结果，保存标题并刷新弹幕。
 */
internal class DandanSelectAction(
    private val anime: SearchEpisodesResponse.Anime,
    private val vm: PlayerScreenVM,
    private val selectedTitle: MutableState<String>,
    private val searchQuery: MutableState<String>,
    private val resultList: MutableState<List<SearchEpisodesResponse.Anime.Episode2>>,
    private val selectedIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selectedTitle.updateSelectedTitle(anime.animeTitle)
        searchQuery.setSearchQuery(anime.animeTitle)
        resultList.updateResultListState(anime.episodes)
        selectedIndex.updateSelectedIndex(1)
        AppPreferences.saveTitle(vm.videoId, anime.animeTitle)
        vm.updateDanmaku(true)
    }
}
