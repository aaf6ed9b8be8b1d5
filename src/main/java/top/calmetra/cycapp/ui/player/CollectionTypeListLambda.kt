/*
 * Renders a rounded card of collection actions for the current video and passes a tap to the
 * player view model. The composable takes the view model from a composition local and observes its
 * state. It builds the option list from the video's current collection type and highlights the
 * matching entry. A tap goes through selectCollectionType.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.orbitmvi.orbit.compose.collectAsState
import theme.AppTheme
import top.calmetra.cycapp.LocalPlayerScreenVM
import top.calmetra.cycapp.ui.common.asSp
import top.calmetra.cycapp.ui.common.clickableItem
import top.calmetra.model.VideoCollectionType

internal object CollectionTypeListLambda {

    /**
     * The caller's onSelect always runs before updateCollection. Both run on every tap, even a tap
     * on the type that is already selected.
     */
    internal fun selectCollectionType(onSelect: () -> Unit, vm: PlayerScreenVM, type: VideoCollectionType) {
        onSelect()
        vm.updateCollection(type)
    }


    @Composable
    internal fun renderContent(
        scope: ColumnScope, onSelect: () -> Unit
    ) {
        // The cast throws ClassCastException if the composition local provides a view model of
        // another class.
        val vm = LocalPlayerScreenVM.current as PlayerScreenVM
        val state by vm.collectAsState()
        val colors = AppTheme.colors

        val detail = state.detail
        // This is null both before details load and when the video isn't collected, so in either
        // case no entry is highlighted.
        val collectionType = detail?.collectionType

        // "Uncollect" is only offered when the video is already collected
        val collectionTypes = remember(collectionType) {
            // The list is keyed on collectionType, so it is rebuilt only when that value changes.
            // Null gives three entries; DOING or any other type gives four.
            buildList {
                add(VideoCollectionType.DOING)
                add(VideoCollectionType.INTEND)
                add(VideoCollectionType.DONE)
                if (detail?.collectionType != null) {
                    add(VideoCollectionType.UNCOLLECTED)
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colors.card, shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .padding(horizontal = 32.dp, vertical = 41.dp)
        ) {
            collectionTypes.forEach { type ->
                val selected = detail?.collectionType == type
                // Only the entry equal to the current type gets the primary color. For example,
                // once the video is marked DONE, DONE is primary and the other three are
                // secondary.
                Text(
                    text = when (type) {
                        VideoCollectionType.DOING -> "标记为正在追"
                        VideoCollectionType.INTEND -> "标记为准备追"
                        VideoCollectionType.DONE -> "标记为已追完"
                        VideoCollectionType.UNCOLLECTED -> "取消追番"
                    },
                    color = if (selected) colors.primary else colors.secondary,
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.asSp,
                    modifier = Modifier.clickableItem {
                        selectCollectionType(onSelect, vm, type)
                    }
                )
            }

        }
    }
}
