/*
 * Renders the unfinished downloads and their selection mode. The screen reads two sources from
 * DownloadRunVM: the orbit state, which holds the selection flag, the checked map and the
 * hasDownload flow, and allDownloadUIState, which is the list of items. Each row collects its own
 * item's state flow for speed and progress. Every change goes through the view model: selection,
 * pause, resume and delete. The screen never edits the list itself. Deletion runs through
 * DeleteDialog, which a shared boolean shows and which calls deleteSelect.
 */
package top.calmetra.cycapp.ui.download

import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import org.orbitmvi.orbit.compose.collectAsState
import theme2.getCurrentAppearance as appColors
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.EmptyLayout
import top.calmetra.cycapp.ui.common.StatusAsyncImage
import top.calmetra.cycapp.ui.common.clickableWithoutInteraction
import top.calmetra.cycapp.ui.common.rememberMutableStateOf

/**
 * The running downloads: every unfinished task with its progress. A tap pauses, resumes or retries
 * a task; a long press or the edit action enters selection, from which the tasks are deleted.
 */
@Composable
fun DownloadRunScreen(vm: DownloadRunVM = hiltViewModel()) {
    val navHostController = LocalNavController.current
    // This is orbit's collectAsState, which gives the container state. allDownloadUIState is a
    // separate flow, collected with Compose's collectAsState.
    val state by vm.collectAsState()
    val list by vm.allDownloadUIState.collectAsState()
    // hasDownload is itself a flow inside the state, so it is collected again here. It chooses
    // both the label and the effect of the pause-all/start-all action.
    val hasDownload by state.hasDownload.collectAsState()
    // Shared with DeleteDialog at the end of the function. The 删除 action only sets it to true.
    val showDeleteDialog = rememberMutableStateOf { false }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors().background)
    ) {
        // The edit action calls switchSelect, the same call the back handler makes while
        // selecting, so it both enters and leaves selection mode.
        AppToolBar(
            title = "下载中",
            textStyle = TextStyle(color = appColors().textPrimary, fontSize = 20.sp),
            navigationIcon = R.drawable.ic_back,
            onNavigationClick = { navHostController.popBackStack() },
            actionIcon = R.drawable.ic_download_edit,
            onActionClick = { vm.switchSelect() },
        )
        // With no tasks, return@Column skips the rest of the column, including the selection bar
        // and its BackHandler.
        if (list.isEmpty()) {
            EmptyLayout(modifier = Modifier.fillMaxSize(), desc = "暂无下载")
            return@Column
        }
        // While some task runs the action pauses them all, otherwise it starts them all.
        Text(
            text = if (hasDownload) "全部暂停" else "全部开始",
            modifier = Modifier
                .padding(start = 15.dp, top = 8.dp, bottom = 8.dp)
                .clickableWithoutInteraction { if (hasDownload) vm.stopAll() else vm.resumeAll() },
            color = appColors().accent,
        )
        // weight(1F) makes the list take the height left between the header text and the selection
        // bar, so the bar stays at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
            contentPadding = PaddingValues(end = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Comes before the tasks. As an item of its own, it also receives the 10.dp spacing
            // from the first task.
            item(content = DownloadRunItemComposables.itemSpacerLambda)
            // Keys are the task uuids, so a row keeps its item state when tasks before it leave
            // the list.
            items(list.size, key = { list[it].uuid }) { i ->
                with(DownloadRunItemComposable(list, state.checkedMap, state.selected, vm)) {
                    renderItem(i)
                }
            }
        }
        // As on the download screen, back leaves selection mode instead of the screen.
        if (state.selected) {
            // A task missing from checkedMap counts as unchecked. all() would be true for an empty
            // list, but that case has already returned above.
            val isSelectedAll = list.all { state.checkedMap[it] == true }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors().surface)
                    .padding(end = 10.dp)
                    .windowInsetsPadding(WindowInsets.navigationBars),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checkbox and the label flip the same value: if every task is checked they
                // clear all, otherwise they check all.
                Checkbox(
                    checked = isSelectedAll,
                    onCheckedChange = { vm.selectedAll(!isSelectedAll) })
                Text(
                    text = "全选",
                    modifier = Modifier.clickableWithoutInteraction { vm.selectedAll(!isSelectedAll) }
                )
                // Pushes 删除 to the far end of the bar.
                Spacer(modifier = Modifier.weight(1F))
                Text(
                    text = "删除",
                    modifier = Modifier.clickableWithoutInteraction { showDeleteDialog.value = true },
                    color = appColors().accent
                )
            }
            // Enabled with true, but it exists only inside this if, so it goes away as soon as
            // switchSelect clears selected.
            BackHandler(true) { vm.switchSelect() }
        }
    }
    // Sits outside the Column, so it is composed even on the empty-list path. Whether it shows
    // depends only on showDeleteDialog.
    DeleteDialog(showDeleteDialog = showDeleteDialog) {
        vm.deleteSelect()
    }
}

/**
 * One running task: cover, names, and its live state from the download bus. In selection mode a
 * tap flips the check; otherwise it toggles the task (or retries a failed one).
 */
@Composable
internal fun LazyItemScope.addRunLayoutItem(
    item: UIDownloadItem,
    selectMode: () -> Boolean,
    selected: () -> Boolean,
    onSelectedChanged: (Boolean) -> Unit,
    onEnterSelect: () -> Unit,
) {
    // Used only to format the speed in the running label.
    val context = LocalContext.current
    // Looks up DownloadRunVM itself instead of receiving it, so a tap goes to whichever instance
    // the current ViewModelStoreOwner holds.
    val vm = hiltViewModel<DownloadRunVM>()
    // Progress and speed reach the row through the item's own flow, without the list changing.
    val downloadState by item.state.collectAsState()
    // Waiting and Unknown share the queued label. A running task shows its bytes per second
    // through the platform's file-size formatter, with /s added.
    val label = when (val current = downloadState) {
        is DownloadState.DownloadRunning -> "${Formatter.formatFileSize(context, current.speed)}/s"
        is DownloadState.DownloadDoing -> "下载中"
        is DownloadState.DownloadStop -> "已暂停"
        is DownloadState.DownloadWaiting, DownloadState.DownloadUnknown -> "排队中"
        is DownloadState.DownloadError -> "下载失败"
        is DownloadState.DownloadCompleted -> "已完成"
    }
    // A percentage: completed counts as 100, and error and unknown fall to 0. It is divided by 100
    // below, so 37 draws the bar at 0.37.
    val progress = when (val current = downloadState) {
        is DownloadState.DownloadRunning -> current.progress
        is DownloadState.DownloadDoing -> current.progress
        is DownloadState.DownloadStop -> current.progress
        is DownloadState.DownloadWaiting -> current.progress
        is DownloadState.DownloadCompleted -> 100
        else -> 0
    }
    // The interaction source is remembered across recompositions, and the null indication gives no
    // ripple. A long press enters selection only when not already selecting. A tap either flips
    // the check or passes the uuid to vm.click.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = { if (!selectMode()) onEnterSelect() },
                onClick = {
                    if (selectMode()) onSelectedChanged(!selected()) else vm.click(item.uuid)
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // selectMode and selected are lambdas, read here and again inside the click handlers, so a
        // click sees the current value.
        if (selectMode()) {
            Checkbox(checked = selected(), onCheckedChange = onSelectedChanged)
        } else {
            // Gives the cover a left margin when no checkbox is shown.
            Spacer(modifier = Modifier.width(15.dp))
        }
        // Fills the 70.dp row height at 5:3, so the cover is about 117.dp wide. Crop fills that
        // box without bars.
        StatusAsyncImage(
            model = item.cover,
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(5f / 3f),
            imageModifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.padding(start = 15.dp)) {
            Text(
                text = item.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = appColors().textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600
                )
            )
            Text(
                text = item.indexName,
                style = TextStyle(color = appColors().textSecondary, fontSize = 13.sp)
            )
            // Takes the height left in the row, which pushes the progress row below the names.
            Spacer(modifier = Modifier.weight(1f))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1F) gives the bar whatever width the label leaves, so a longer speed text
                // shortens the bar.
                LinearProgressIndicator(
                    progress = { progress / 100F },
                    modifier = Modifier
                        .weight(1F)
                        .padding(end = 10.dp)
                )
                Text(
                    text = label,
                    style = TextStyle(color = appColors().textSecondary, fontSize = 13.sp)
                )
            }
        }
    }
}
