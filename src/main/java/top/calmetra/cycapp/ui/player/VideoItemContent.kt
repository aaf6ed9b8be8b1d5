/*
 * Draws one cell of a lazy grid of playable videos: a rounded 54dp box with the name centred,
 * outlined in the primary colour when it is the selected video. Tapping another cell selects it
 * through PlayerScreenVM and then runs onSelected.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorScheme2
import top.calmetra.model.UIVideoUrl

class VideoItemContent(
    val items: List<UIVideoUrl>,
    val colors: ColorScheme2,
    val shape: RoundedCornerShape,
    val vm: PlayerScreenVM,
    val onSelected: () -> Unit,
    val selectedState: State<PlayerUiState>,
) {
    @Composable
    fun LazyGridItemScope.drawItem(i: Int) {
        val item = items[i]
        // Matches on the item's index field, not its grid position. With items indexed 3, 4, 5 and
        // selectedIndex 4, only the second cell is current.
        val isCurrent = item.index == readPlayerState(selectedState).selectedIndex
        Box(
            Modifier
                .fillMaxWidth()
                .height(54.dp)
                .background(colors.background, shape)
                .let {
                    if (isCurrent) {
                        it.border(1.dp, colors.primary, shape)
                    } else it
                }
                .clip(shape)
                .clickable {
                    // Tapping the current cell does nothing. Otherwise selectIndex receives the
                    // grid position i, and onSelected runs only after the view model has been
                    // told.
                    if (!isCurrent) {
                        vm.selectIndex(i)
                        onSelected()
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                item.name,
                modifier = Modifier.align(Alignment.Center),
                fontSize = 16.sp
            )
        }
    }
}
