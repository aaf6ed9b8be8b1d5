package top.calmetra.cycapp.ui.player

import media.DanmakuSource

/**
 * A fresh state reports no load failure: loadInfoSuccess defaults to true.
 */
internal data class LocalPlayerScreenState(
    override val playerInfo: PlayerInfo? = null,
    override val startTime: Long = 0,
    override val danmakus: List<DanmakuComment> = emptyList(),
    override val playerCodes: List<String> = emptyList(),
    override val previewUrl: String? = null,
    override val selectedIndex: Int = -1,
    override val selectedPlayerCode: String = "",
    override val loadInfoSuccess: Boolean = true,
    val title: String = "",
    val videoList: List<DanmakuSource> = emptyList(),
    val totalSize: Long = 0,
) : PlayerUiState() {

    // Rebuilt from videoList on every access
    override val episodes: List<SelectableVideoItem>
        get() = videoList.map {
            // Keeps the source's own index rather than its position in videoList.
            SelectableVideoItem(it.name, it.index)
        }
}
