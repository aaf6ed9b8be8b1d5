/*
 * Builds the player's download panel as a composable lambda on a ColumnScope, using the
 * PlayerScreenVM taken from ViewModelLocal and its collected state. The panel stacks a transparent
 * tap-to-dismiss box, a header with a close icon, a two-column episode grid and a row of two
 * actions. Each grid cell is drawn by DownloadEpisodeItem, which receives the same view model,
 * context, colors and shape. "全部下载" hands downloadAll to a confirmation dialog helper, and "下载队列"
 * dismisses the panel and then opens the download page.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import org.orbitmvi.orbit.compose.collectAsState

import theme.appColors

import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.ViewModelLocal
import top.calmetra.cycapp.Pager
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.clickableNoRipple
import top.calmetra.cycapp.ui.common.composedClickable
import top.calmetra.cycapp.ui.common.navigateTo
import top.calmetra.cycapp.ui.common.textSp

// Download panel: episode grid plus "download all" and "download queue" actions
internal val downloadPanel: @Composable ColumnScope.(onDismiss: () -> Unit) -> Unit = { onDismiss ->
    val vm = ViewModelLocal.getLocalViewModel().current as PlayerScreenVM
    val state by vm.collectAsState()
    val colors = appColors()
    val context = LocalContext.current
    val navController = LocalNavController.current
    // Tapping the area above the panel dismisses it
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1.7777778f)
            .clickableNoRipple { onDismiss() }
    )
    Column(
        Modifier
            .background(colors.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // The title and the close icon share one box, aligned Center and CenterEnd, so the title
        // stays centered whatever the icon's width.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp, vertical = 18.dp)
        ) {
            Text(
                "下载",
                Modifier.align(Alignment.Center),
                fontSize = textSp(22),
                fontWeight = FontWeight.Medium
            )
            // This icon calls the same onDismiss as the 16:9 tap area above the panel, so both
            // close the panel the same way.
            Icon(
                painterResource(R.drawable.ic_close),
                null,
                Modifier
                    .size(20.dp)
                    .composedClickable { onDismiss() }
                    .align(Alignment.CenterEnd)
            )
        }
        HorizontalDivider(thickness = 0.5.dp, color = appColors().divider)
        // remember keeps one shape instance across recompositions, and every grid cell is handed
        // that same object.
        val shape = remember { RoundedCornerShape(5.dp) }
        // weight(1f) gives the grid the height left over after the header and the action row, so
        // only the episodes scroll; cells sit in two fixed columns with 17dp gaps on both axes.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(22.dp),
            verticalArrangement = Arrangement.spacedBy(17.dp, Alignment.Top),
            horizontalArrangement = Arrangement.spacedBy(17.dp, Alignment.CenterHorizontally)
        ) {
            // Cells follow the order of state.episodes, and each cell's index is its position in
            // that list; an empty list leaves the grid blank while both actions stay usable.
            val list = state.episodes
            itemsIndexed(list) { index, item ->
                DownloadEpisodeItem(index, item, colors, shape, context, vm)
            }
        }
        Row {
            Text(
                "全部下载",
                Modifier
                    .padding(20.dp)
                    .weight(1f)
                    .composedClickable {
                        // The dialog helper gets the context and two callbacks, one that calls
                        // downloadAll on the view model and one that posts SwitchPanel(-1) from
                        // this non-suspending click handler.
                        showDownloadAllDialog(
                            context,
                            { vm.downloadAll() },
                            { vm.postSideEffectNotSuspend(PlayerSideEffect.SwitchPanel(-1)) }
                        )
                    },
                fontSize = textSp(16),
                textAlign = TextAlign.Center
            )
            Text(
                "下载队列",
                Modifier
                    .padding(20.dp)
                    .weight(1f)
                    .composedClickable {
                        // The panel closes first, then the Pager.Download route is pushed through
                        // navigateTo.
                        onDismiss()
                        navController.navigateTo(Pager.Download)
                    },
                fontSize = textSp(16),
                textAlign = TextAlign.Center
            )
        }
    }
}
