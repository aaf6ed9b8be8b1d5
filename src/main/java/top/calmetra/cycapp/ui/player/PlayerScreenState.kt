/*
 * Immutable snapshot of the online player screen, built from video info, comments, danmaku and
 * video URLs. The overridden PlayerUiState members are computed from these fields on every read,
 * so a copy() with new fields updates them without extra bookkeeping.
 */
package top.calmetra.cycapp.ui.player

import top.calmetra.model.AdvertData
import com.kuaishou.akdanmaku.data.DanmakuItemData
import top.calmetra.model.UIVideoUrl
import top.calmetra.model.VideoInfoData

data class PlayerScreenState(
    override val title: String,
    val info: VideoInfoData? = null,
    val commentCount: Long = 0L,
    val selectedIndex: Int = -1,
    val selectedPlayerCode: String = "",
    val danmakus: List<DanmakuItemData> = emptyList(),
    val videoUrls: List<UIVideoUrl> = emptyList(),
    val startTime: Long = 0L,
    val playerInfo: PlayerInfo? = null,
    val advert: AdvertData? = null,
    val preferVideoState: PreferVideoState = PreferVideoState.Default,
    val comment: CommentState? = null,
    val userId: Int = -1,
    val showAd: Boolean = false,
) : PlayerUiState() {
    override val playlist: List<Any?>
        get() = danmakus

    /**
     * Recomputed on every read, with one item per URL in videoUrls order.
     */
    override val episodes: List<SelectableVideoItem>
        get() = videoUrls.map { SelectableVideoItem(it.name, it.index) }

    /**
     * True once info is loaded, whether or not anything is actually playing.
     */
    override val isPlaying: Boolean
        get() = info != null

    /**
     * Empty until info has loaded.
     */
    override val sources: List<Any?>
        get() = info?.playFrom ?: emptyList()

    override val currentItem: PlayerInfo?
        get() = playerInfo

    // An online video has no local file.
    val localPath: String?
        get() = null

    override val position: Int
        get() = selectedIndex

    override val coverUrl: String
        get() = selectedPlayerCode

    override val durationMs: Long
        get() = startTime
}
