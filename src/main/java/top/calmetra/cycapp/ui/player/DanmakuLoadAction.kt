/*
 * Click callback for choosing one episode from the results. Under the current video and the view
 * model's currently selected index, it stores the episode id and source index, then the current
 * search query and the episode title. After that it asks the view model to reload danmaku, runs
 * onDone and shows a short toast saying that danmaku is loading.
 */
package top.calmetra.cycapp.ui.player

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse
import prefs.AppPreferences

/**
 * 加载选中剧集的 dandanplay 弹幕。
 */
internal class DanmakuLoadAction(
    private val vm: PlayerScreenVM,
    private val episode: SearchEpisodesResponse.Anime.Episode2,
    private val sourceIndex: Int,
    private val onDone: () -> Unit,
    private val context: Context,
    private val searchQuery: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        AppPreferences.saveEpisodeProgress(vm.videoId, vm.currentSelectedIndex, episode.episodeId, sourceIndex)
        AppPreferences.saveEpisodeTitles(vm.videoId, vm.currentSelectedIndex, searchQuery.getSearchQuery(), episode.episodeTitle)
        vm.updateDanmaku(true)
        onDone()
        Toast.makeText(context, "正在载入弹幕，请耐心等待", Toast.LENGTH_SHORT).show()
    }
}
