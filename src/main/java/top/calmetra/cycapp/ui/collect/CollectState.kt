/*
 * Holds one paging flow of video items for each integer collect type.
 */
package top.calmetra.cycapp.ui.collect

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import top.calmetra.model.VideoItemData

data class CollectState(
    val videoFlow: Map<Int, Flow<PagingData<VideoItemData>>> = emptyMap()
)
