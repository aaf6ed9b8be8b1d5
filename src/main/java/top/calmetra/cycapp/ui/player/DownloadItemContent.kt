/*
 * Draws one cell of a lazy grid of downloadable video entries. Each cell is a rounded 54dp box
 * with the entry name centred and, for entries in the DOWNLAND or FINISH state, a small status
 * icon in the corner. Tapping a cell opens the download dialog, whose two callbacks feed back into
 * PlayerScreenVM.
 */
package top.calmetra.cycapp.ui.player

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorScheme2
import top.calmetra.cycapp.R
import top.calmetra.model.UIVideoUrl

/**
 * Holds the shared list, colours, shape, Context and view model, so drawItem needs only a grid
 * position. items must cover every position the grid asks for, since drawItem indexes it directly.
 */
class DownloadItemContent(
    val items: List<UIVideoUrl>,
    val colors: ColorScheme2,
    val shape: RoundedCornerShape,
    val context: Context,
    val vm: PlayerScreenVM,
) {
    @Composable
    fun LazyGridItemScope.drawItem(i: Int) {
        val item = items[i]
        val state = item.state
        Box(
            Modifier
                .fillMaxWidth()
                .height(54.dp)
                .background(colors.background, shape)
                .clip(shape)
                .clickable {
                    // The first callback starts a download by list position i. The permission
                    // callback posts ShowPermissionDialog with the item's own index field, so the
                    // two values differ when an item's index is not its position.
                    showDownloadDialog(
                        context,
                        {
                            vm.newDownload(i)
                        },
                        {
                            vm.postSideEffectNotSuspend(PlayerAction.ShowPermissionDialog(item.index))
                        },
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                item.name,
                modifier = Modifier.align(Alignment.Center),
                fontSize = 16.sp
            )
            // Only DOWNLAND and FINISH map to an icon; any other state yields null and draws
            // nothing.
            val icon = when (state) {
                UIVideoUrl.State.DOWNLAND -> {
                    R.drawable.ic_download_runing
                }
                UIVideoUrl.State.FINISH -> {
                    R.drawable.ic_download_finish
                }
                else -> null
            }
            if (icon != null) {
                Icon(
                    painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(20.dp),
                )
            }
        }
    }
}
