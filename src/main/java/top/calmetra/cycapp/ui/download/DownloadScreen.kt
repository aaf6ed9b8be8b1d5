/*
 * Builds the download management screen in Compose. DownloadScreen holds the toolbar, the body
 * (ContentView) and two dialogs, and it shares one hilt DownloadVM with ContentView. ContentView
 * combines three view-model streams: the orbit container state, the running-task state and the
 * local list. It shows one of two modes. Default mode has a running-task card followed by grouped
 * local items. Detail mode shows the single items of one group, loaded by id. A long press enters
 * selection mode, where checkboxes read a checked map keyed by DownloadKey. In that mode, delete
 * posts a side effect that DownloadScreen turns into a confirmation dialog, and the data is only
 * removed after the user confirms.
 */
package top.calmetra.cycapp.ui.download

import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.list.ListState
import app.list.LocalListItem
import app.list.LocalSingleItem
import app.list.BaseListItem
import com.arialyy.aria.util.CommonUtil
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.Pager
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.BaseDialog
import top.calmetra.cycapp.ui.common.clickableWithoutInteraction as noRippleClickable
import top.calmetra.cycapp.ui.common.currentActivity
import top.calmetra.cycapp.ui.common.rememberMutableStateOf as rememberMutableState
import top.calmetra.cycapp.ui.common.StatusAsyncImage
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.navigateTo
import top.calmetra.cycapp.ui.common.navigateToLocalPlayer
import top.calmetra.cycapp.ui.common.EmptyLayout
import theme2.getCurrentAppearance as appColors

@Composable
private fun ContentView(vm: DownloadVM = hiltViewModel()) {
    Column(modifier = Modifier.fillMaxSize()) {

        val runState by vm.runUIState.collectAsState()
        val downloadUiState by vm.collectAsState()
        // Destructuring depends on the component order of DownloadVMState. The first component is
        // iterated as entries with Boolean values, which is the same checked map read as
        // uiState.checkedMap further down.
        val (checkList, uiMode, isSelected, detailFlow) = downloadUiState
        val localList by vm.localListUIState.collectAsState()
        // Stays null until the state carries a detail flow, so the detail list reads as empty
        // before loadDetailList has produced one.
        val detailState = detailFlow?.collectAsState()

        val isDefaultMode = uiMode is DownloadUiMode.DefaultUiMode

        // True only when the map has one entry per visible item and every entry is true. With
        // three items and three true entries the result is true; with one false entry, or only two
        // entries, it is false. With an empty list and an empty map it is also true, but the
        // bottom bar is hidden in that case.
        val isSelectedAll =
            if (isDefaultMode) {
                checkList.size == localList.size && checkList.all { it.value }
            } else {
                (checkList.size == (detailState?.value?.size ?: 0) && checkList.all { it.value })
            }
        val dataList = detailState?.value ?: emptyList()

        // In default mode, a running task alone counts as content, so the empty layout appears
        // only when there is no task and no local item.
        val isEmptyList =
            if (isDefaultMode) {
                runState is ListState.Empty && localList.isEmpty()
            } else {
                dataList.isEmpty()
            }
        if (isEmptyList) {
            EmptyLayout(modifier = Modifier.fillMaxSize(), desc = "暂无下载")
        }

        // Chooses which LazyListScope extension fills the list on each recomposition, so a mode
        // switch rebuilds the rows from the other source.
        val lazyListScope: LazyListScope.() -> Unit = {
            when (uiMode) {
                DownloadUiMode.DefaultUiMode -> downloadList(vm, downloadUiState, runState, localList)
                is DownloadUiMode.DetailUiMode -> detailList(vm, downloadUiState, dataList)
            }
        }
        // weight(1F) gives the list the remaining height so the selection bar below keeps its own
        // height.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
            contentPadding = PaddingValues(end = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = lazyListScope
        )
        // The bar is only shown while selecting, and only when there is something to select.
        if (isSelected && isEmptyList.not()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors().surface)
                    .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                    .windowInsetsPadding(WindowInsets.navigationBars),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both the checkbox and the label send the inverse of the computed select-all
                // value, so tapping either one toggles between all checked and all cleared.
                Checkbox(
                    checked = isSelectedAll,
                    onCheckedChange = { vm.selectedAll(!isSelectedAll) })
                Text(
                    text = "全选",
                    modifier = Modifier.noRippleClickable {
                        vm.selectedAll(!isSelectedAll)
                    }
                )
                Spacer(modifier = Modifier.weight(1F))
                Text(
                    text = "删除",
                    modifier = Modifier.noRippleClickable {
                        // Nothing is deleted here; the side effect is collected in DownloadScreen,
                        // which opens DeleteDialog, and only its positive button calls
                        // deleteSelect.
                        vm.postSideEffectNotSuspend(DownloadDialogState.ShowDeleteDialog)
                    },
                    color = appColors().accent
                )
            }
            // While selecting, the system back gesture leaves selection mode instead of navigating
            // away.
            BackHandler(true) { vm.switchSelect() }
        }

        if (uiMode is DownloadUiMode.DetailUiMode) {
            // In detail mode, back returns to the grouped default list.
            BackHandler { vm.showNormal() }
            // Keyed on Unit, so the load runs when this branch enters composition, not again while
            // the branch stays composed.
            LaunchedEffect(Unit) {
                vm.loadDetailList(uiMode.id)
            }
        }
    }
}

/**
 * Fills the default mode: a spacer and the running-task card when a task exists, then a spacer and
 * one row per local group.
 */
private fun LazyListScope.downloadList(
    vm: DownloadVM,
    uiState: DownloadVMState,
    runState: ListState,
    localList: List<BaseListItem>
) {
    if (runState !is ListState.Empty) {
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        item {
            RunLayout(runState)
        }
    }
    if (localList.isNotEmpty()) {
        val checkedMap = uiState.checkedMap
        val isSelected = uiState.selected
        // Group rows use a key built from the id alone, while detail rows add the index, so a
        // group and its single items occupy different entries in the checked map.
        val keyOf = { item: BaseListItem -> DownloadKey(item.id) }
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Row keys are the item ids, so ids in the local list must be unique; LazyColumn rejects
        // duplicate keys. A group with no map entry is treated as unchecked.
        items(localList, key = { it.id }) { item ->
            val isChecked = checkedMap.getOrDefault(keyOf(item), false)
            item.DownloadItem(
                isSelected = { isSelected },
                isChecked = { isChecked },
                onSelectedCheck = { vm.selected(keyOf(item), it) },
                onShowList = { vm.showList(item.id) },
                onSelect = { vm.enterSelect(keyOf(item)) }
            )
        }
    }
}

private fun LazyListScope.detailList(
    vm: DownloadVM,
    uiState: DownloadVMState,
    list: List<LocalSingleItem>
) {
    // The composite key keeps rows of the same id apart, for example id 12 and index 3 give
    // "12#3".
    items(list, key = { "${it.id}#${it.index}" }) { item ->
        val checkedMap = uiState.checkedMap
        val isSelected = uiState.selected
        val keyOf = { single: LocalSingleItem -> DownloadKey(single.id, single.index) }
        val isChecked = checkedMap.getOrDefault(keyOf(item), false)
        item.DownloadItem(
            isSelected = { isSelected },
            isChecked = { isChecked },
            onSelectedCheck = { vm.selected(keyOf(item), it) },
            onShowList = { vm.showList(item.id) },
            onSelect = { vm.enterSelect(keyOf(item)) }
        )
    }
}

/**
 * Both buttons clear the shared flag to close the dialog; the positive one closes it before
 * running the delete callback.
 */
@Composable
internal fun DeleteDialog(
    showDeleteDialog: MutableState<Boolean>,
    onDeleteClick: () -> Unit
) {
    BaseDialog(
        showFlag = showDeleteDialog,
        title = "删除任务",
        message = "确定删除这些下载任务吗？",
        negativeText = "取消",
        negativeAction = { showDeleteDialog.value = false },
        positiveText = "确定",
        positiveAction = {
            showDeleteDialog.value = false
            onDeleteClick()
        }
    )
}

/**
 * Renders one row for either a group or a single item. Clicks, long presses and the checkbox are
 * all routed through the passed lambdas, which read the current selection state when invoked.
 */
@Composable
private fun BaseListItem.DownloadItem(
    isSelected: () -> Boolean,
    isChecked: () -> Boolean,
    onSelectedCheck: (Boolean) -> Unit,
    onShowList: (Int) -> Unit,
    onSelect: (Int) -> Unit,
) {
    val context = LocalContext.current
    val navHostController = LocalNavController.current

    // Progress is in milliseconds, with 0 and -1 as markers for unwatched and finished. Any other
    // value is divided by 1000 before formatting, so 125000 becomes 125 seconds.
    val label = if (this is LocalSingleItem) {
        when (this.progress) {
            0L -> "还没看过"
            -1L -> "已看完"
            else -> "已看到 ${CommonUtil.formatTime((this.progress / 1000).toInt())}"
        }
    } else {
        ""
    }
    // Single items prefix the file size with their item name and a bullet; groups show only the
    // size.
    val size = if (this is LocalSingleItem) {
        "${this.itemName}•${
            android.text.format.Formatter.formatFileSize(
                context,
                this.fileSize
            )
        }"
    } else {
        android.text.format.Formatter.formatFileSize(
            context,
            this.fileSize
        )
    }
    // In selection mode a click flips this row's check. Otherwise a single item opens the local
    // player at its id and index, and a group opens its detail list.
    val onItemClick: () -> Unit = {
        if (isSelected()) {
            onSelectedCheck(isChecked().not())
        } else {
            if (this is LocalSingleItem) {
                navHostController.navigateToLocalPlayer(id, index)
            } else {
                onShowList(id)
            }
        }
    }
    // Double clicks run the same action as single clicks, and indication is null so presses draw
    // no ripple. A long press enters selection with this id only when not already selecting.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = {
                    if (!isSelected()) {
                        onSelect(id)
                    }
                },
                onDoubleClick = onItemClick,
                onClick = onItemClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The checkbox takes the place of the 15dp spacer, so the content shifts when selection
        // mode starts.
        if (isSelected()) {
            Checkbox(
                checked = isChecked(),
                onCheckedChange = onSelectedCheck
            )
        } else {
            Spacer(modifier = Modifier.width(15.dp))
        }
        Box(contentAlignment = Alignment.TopStart) {
            //图片
            StatusAsyncImage(
                model = cover,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(5f / 3f),
                imageModifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Crop
            )
            //视频数量标志
            if (this@DownloadItem is LocalListItem) {
                // The badge over the cover is only drawn for grouped items.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = 4.dp, end = 4.dp)
                        .background(
                            color = appColors().overlay,
                            shape = RoundedCornerShape(5.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_video),
                        contentDescription = null,
                        modifier = Modifier
                            .size(12.dp),
                        tint = appColors().surface
                    )
                    Text(
                        text = " ${this@DownloadItem.size}",
                        modifier = Modifier
                            .padding(start = 6.dp),
                        style = TextStyle(
                            color = appColors().surface,
                            fontSize = 12.sp
                        )
                    )
                }
            }

        }
        Column(modifier = Modifier.padding(start = 15.dp)) {
            Text(
                text = this@DownloadItem.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = appColors().textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = label,
                style = TextStyle(
                    color = appColors().textSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W500
                )
            )
            Text(
                text = size,
                style = TextStyle(
                    color = appColors().textSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
    }
}


/**
 * Entry composable for the screen. It creates the view model that ContentView also obtains through
 * hiltViewModel, wires up the toolbar and collects side effects into the delete dialog flag.
 */
@Composable
fun DownloadScreen() {
    val navHostController = LocalNavController.current
    val activity = currentActivity
    val downloadVM = hiltViewModel<DownloadVM>()
    val downloadUiState = downloadVM.collectAsState()
    // Starts true, so the notice dialog opens when the screen enters composition.
    val showLegacyNotice = rememberMutableState { true }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors().background)
    ) {
        // The back icon first leaves detail mode. In default mode it pops the back stack and
        // finishes the activity when there is nothing to pop. The action icon toggles selection
        // mode.
        AppToolBar(
            title = "我的下载",
            textStyle = TextStyle(color = appColors().textPrimary, fontSize = 20.sp),
            navigationIcon = R.drawable.ic_back,
            onNavigationClick = {
                if (downloadUiState.value.uiMode !is DownloadUiMode.DefaultUiMode) {
                    downloadVM.showNormal()
                } else {
                    val popResult = navHostController.popBackStack()
                    if (!popResult) {
                        activity.finish()
                    }
                }
            },
            actionIcon = R.drawable.ic_download_edit,
            onActionClick = {
                downloadVM.switchSelect()
            },
        )

        ContentView()

    }

    val showDeleteDialog = rememberMutableState { false }
    // Only ShowDeleteDialog is handled; any other side effect is ignored here.
    downloadVM.collectSideEffect {
        if (it is DownloadDialogState.ShowDeleteDialog) {
            showDeleteDialog.value = true
        }
    }

    LegacyDownloadNoticeDialog(showLegacyNotice)

    // The dialog is always composed; its visibility is driven only by the showDeleteDialog flag.
    DeleteDialog(showDeleteDialog = showDeleteDialog) {
        downloadVM.deleteSelect()
    }
}

@Composable
private fun LegacyDownloadNoticeDialog(
    showLegacyNotice: MutableState<Boolean>
) {
    // Has only a positive button, which closes the dialog by clearing the flag.
    BaseDialog(
        showFlag = showLegacyNotice,
        message = "下载功能重新开发中，当前已临时引入老版页面以保证观看（无法新增下载内容）",
        title = "功能提示",
        positiveText = "我知道了",
        positiveAction = {
            showLegacyNotice.value = false
        }
    )
}

/**
 * Draws the card for the current download task and returns nothing for Empty.
 */
@Composable
private fun RunLayout(item: ListState) {

    if (item is ListState.Empty) return;
    val context = LocalContext.current
    val navHostController = LocalNavController.current
    // Every non-Empty state must carry data; the !! throws if one does not.
    val cover = item.data!!
    val isRunning = item is ListState.Running
    // Maps each task state to its status text; any other state gives an empty label.
    val label = when (item) {
        is ListState.Running -> "下载中"
        is ListState.Stop -> "已暂停"
        is ListState.Wait -> "排队中"
        is ListState.Error -> "下载失败"
        else -> {
            ""
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(start = 15.dp)
            .noRippleClickable {
                // Tapping the card opens the running-downloads page.
                navHostController.navigateTo(Pager.DownloadRun)
            },
        verticalAlignment = Alignment.Top
    ) {

        Box(contentAlignment = Alignment.TopStart) {
            //图片
            StatusAsyncImage(
                model = cover.cover,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(5f / 3f)
                    .clip(RoundedCornerShape(5.dp))
                    .blur(16.dp),
                imageModifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Crop
            )
            // The cover is blurred so the white item count stays readable on top of it.
            Text(
                text = "共${item.size}个内容",
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
        Column(modifier = Modifier.padding(start = 15.dp)) {
            Text(
                text = cover.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = appColors().textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = label,
                style = TextStyle(
                    color = appColors().textSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W500
                )
            )
            // Only a running task has a progress row, and it is shown only while the task's inner
            // flow reports DownloadRunning.
            if (isRunning) {
                val downloadState by (item as ListState.Running).state.collectAsState()
                if (downloadState is DownloadState.DownloadRunning) {
                    val running = downloadState as DownloadState.DownloadRunning
                    // Speed is formatted as a file size and then given a "/s" suffix.
                    val speed = Formatter.formatFileSize(context, running.speed)
                    val progress = running.progress
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Progress is read as a 0 to 100 value and scaled to the indicator's 0 to
                        // 1 range, so 45 becomes 0.45.
                        LinearProgressIndicator(
                            progress = { progress / 100F },
                            modifier = Modifier
                                .weight(1F)
                                .padding(top = 10.dp, end = 10.dp)
                        )
                        Text(
                            text = "$speed/s",
                            style = TextStyle(
                                color = appColors().textSecondary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        )
                    }
                }
            }
        }
    }
}
