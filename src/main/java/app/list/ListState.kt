/*
 * Models a list entry's download status, where each non-empty state carries item data and a size.
 */
package app.list

import kotlinx.coroutines.flow.StateFlow
import top.calmetra.cycapp.ui.download.DownloadState

sealed class ListState(
    open val data: ItemData? = null,
    open val size: Int = 0
) {
    /**
     * Keeps the base defaults: data is null and size is 0.
     */
    data object Empty : ListState()

    data class ItemData(
        val uuid: String,
        val cover: String,
        val title: String,
        val videoId: Int,
        val index: Int,
    )

    data class Wait(override val data: ItemData, override val size: Int) : ListState(data, size)

    /**
     * Only Running holds a StateFlow, so observers can follow live download progress.
     */
    data class Running(override val data: ItemData, val state: StateFlow<DownloadState>, override val size: Int) :
        ListState(data, size)

    data class Stop(override val data: ItemData, override val size: Int) : ListState(data, size)
    data class Error(override val data: ItemData, override val size: Int) : ListState(data, size)
}
