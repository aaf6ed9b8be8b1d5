/*
 * Holds the state for playing locally downloaded episodes and exposes it through the PlayerUiState
 * contract by mapping each overridden property onto one of its own fields. Being a data class of
 * vals, it changes only through copy().
 */
package top.calmetra.cycapp.ui.player

import episode.DownloadEpisode
import com.kuaishou.akdanmaku.data.DanmakuItemData

data class LocalPlayerScreenState(
    val playerInfo: PlayerInfo? = null,
    val startTime: Long = 0,
    val danmakus: List<DanmakuItemData> = emptyList(),
    val playerCodes: List<String> = emptyList(),
    val previewUrl: String? = null,
    val selectedIndex: Int = -1,
    val selectedPlayerCode: String = "",
    val loadInfoSuccess: Boolean = true,
    override val title: String = "",
    val videoList: List<DownloadEpisode> = emptyList(),
    val totalSize: Long = 0,
) : PlayerUiState() {

    // Rebuilt from videoList on every access
    override val episodes: List<SelectableVideoItem>
        get() = videoList.map {
            // Keeps the episode's own index rather than its list position, so selection compares
            // against index values.
            SelectableVideoItem(it.name, it.index)
        }

    override val coverUrl: String
        get() = selectedPlayerCode

    override val currentItem: PlayerInfo?
        get() = playerInfo

    override val durationMs: Long
        get() = startTime

    override val isPlaying: Boolean
        get() = loadInfoSuccess

    override val playlist: List<Any?>
        get() = danmakus

    /**
     * The default -1 matches no item with a non-negative index, so nothing shows as current until
     * one is selected.
     */
    override val position: Int
        get() = selectedIndex

    override val sources: List<Any?>
        get() = playerCodes
}
