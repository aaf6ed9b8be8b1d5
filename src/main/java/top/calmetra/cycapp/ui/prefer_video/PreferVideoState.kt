/*
 * An immutable screen state that holds a title, the loaded videos and a load state, which starts
 * as Loading.
 */
package top.calmetra.cycapp.ui.prefer_video

import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.VideoItemData

internal data class PreferVideoState constructor(
    val title: String = "视频列表",
    val videoList: List<VideoItemData> = emptyList(),
    val uiState: LoadState2<*> = LoadState2.Loading
)
