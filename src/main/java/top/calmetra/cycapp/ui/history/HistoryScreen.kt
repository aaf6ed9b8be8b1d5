/*
 * Shows the watch-history screen: a toolbar and a paged, swipeable list of watched videos with
 * progress, thumbnail and remaining time, where tapping a row opens the local player. Delete and
 * clear requests are not acted on at once. They are posted to HistoryVM as HistoryAction side
 * effects, and HandleSideEffect collects these and turns them into confirmation dialogs, snackbars
 * or a paging refresh. Only a confirmed dialog calls deleteHistory or clearHistory. Rows whose
 * vodId is in the view model's deleteList are skipped while drawing.
 */
package top.calmetra.cycapp.ui.history

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import formatter.DurationFormatter
import kotlin.time.Duration.Companion.milliseconds
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import theme2.getCurrentAppearance
import top.calmetra.cycapp.R
import top.calmetra.cycapp.getLocalNavController
import top.calmetra.cycapp.ui.common.StatusAsyncImage
import top.calmetra.cycapp.ui.common.StatusLazyColumn
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.navigateToLocalPlayer
import top.calmetra.cycapp.ui.common.showMessageDialog
import top.calmetra.cycapp.ui.common.toNullableFlag
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.common.getCurrSnackbarHostState
import top.calmetra.model.HistoryVideoItemData
import cyc.core.ui.ComponentTokenHolder
import app.icons.TrashIcon18

@Composable
fun HistoryScreen(
) {
    val navController = getLocalNavController().current
    // hiltViewModel resolves against the current ViewModelStoreOwner, so this and the calls in the
    // helpers below share one HistoryVM instance.
    val vm = hiltViewModel<HistoryVM>()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getCurrentAppearance().backgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The trash action only posts ClearHistoryAction; HandleSideEffect maps it to the clear
        // confirmation dialog.
        AppToolBar(
            title = stringResource(id = R.string.title_history),
            textStyle = TextStyle(
                color = getCurrentAppearance().textColor(),
                fontSize = 20.sp,
            ),
            navigationIcon = R.drawable.ic_back,
            onNavigationClick = { navController.popBackStack() },
            actionIcon = R.drawable.ic_delete,
            onActionClick = { vm.postSideEffectNotSuspend(HistoryAction.ClearHistoryAction) },
        )
        // HistoryList also hosts HandleSideEffect, so side effects are collected only while the
        // list is composed.
        HistoryList()
    }
}

@Composable
private fun HistoryList() {
    val vm = hiltViewModel<HistoryVM>()
    val controller = getLocalNavController().current
    // Observed state supplies deleteList, which hides rows without waiting for a paging refresh.
    val uiState = vm.collectAsState()
    val historyList = vm.historyPager.collectAsLazyPagingItems()

    // Each paged item is rendered by the trailing lambda; a null-free HistoryVideoItemData is
    // expected per row.
    StatusLazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        items = historyList,
        windowInsets = WindowInsets.systemBars
    ) { item ->
        if (item.vodId in uiState.value.deleteList) {
            // Returning emits no UI for this row, so an item pending deletion takes no space.
            return@StatusLazyColumn
        }

        // The swipe never settles as dismissed; deletion goes through the confirm dialog instead.
        val dismissState = rememberSwipeToDismissBoxState(
            confirmValueChange = {
                if (it == SwipeToDismissBoxValue.EndToStart) {
                    // Swiping from end to start posts the item itself, so the dialog later knows
                    // which vodId to delete.
                    vm.postSideEffectNotSuspend(HistoryAction.DeleteHistoryAction(item))
                    // Returning false keeps the state Settled, so the row springs back and stays
                    // visible if the user cancels.
                    false
                } else {
                    false
                }
            },
        )

        // Only the end-to-start direction is enabled, matching the single direction handled in
        // confirmValueChange.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = {
                SwipeBackgroundContent(dismissState = dismissState)
            },
            enableDismissFromStartToEnd = false,
            content = {
                HistoryItem(item) {
                    // The vodId is passed as spName for the player lookup.
                    controller.navigateToLocalPlayer(
                        spName = item.vodId,
                        videoName = item.name,
                    )
                }
            },
        )
    }

    // Receives the pager so a RefreshAction can reload the list from the source.
    HandleSideEffect(historyList)
}

/**
 * Owns the two dialog states and drives them from the view model's side-effect stream: a non-null
 * item shows the delete dialog and true shows the clear dialog.
 */
@Composable
private fun HandleSideEffect(lazyPagingItems: LazyPagingItems<HistoryVideoItemData>) {
    // Null means no delete dialog; a value is both the visibility flag and the row to delete.
    val showDeleteDialog = rememberMutableStateOf<HistoryVideoItemData?> { null }
    val showClearDialog = rememberMutableStateOf { false }
    val snackbar = getCurrSnackbarHostState()
    val vm = hiltViewModel<HistoryVM>()

    // Collection runs for as long as this composable is in composition; effects posted while it is
    // absent are not handled here.
    vm.collectSideEffect {
        when (it) {
            is HistoryAction.ClearHistoryAction -> {
                showClearDialog.value = true
            }
            is HistoryAction.DeleteHistoryAction -> {
                // Replacing any earlier value means a second swipe before confirming retargets the
                // dialog to the newer item.
                showDeleteDialog.value = it.videoItemData
            }
            is HistoryAction.ShowMessageAction -> snackbar.showSnackbar(it.message)
            is HistoryAction.RefreshAction -> lazyPagingItems.refresh()
        }
    }

    // Both dialogs are always composed; each decides from its own state whether to show.
    DeleteHistoryDialog(state = showDeleteDialog)
    ClearHistoryDialog(state = showClearDialog)
}

/**
 * Paints the area revealed behind a swiped row; colors follow targetValue, so they change as soon
 * as the drag passes the threshold, not only when it settles.
 */
@Composable
private fun SwipeBackgroundContent(dismissState: SwipeToDismissBoxState) {
    // animateColorAsState cross-fades between colors instead of switching abruptly while the user
    // drags.
    val backgroundColor by animateColorAsState(
        when (dismissState.targetValue) {
            SwipeToDismissBoxValue.Settled -> Color.Gray
            SwipeToDismissBoxValue.StartToEnd -> Color.Green
            SwipeToDismissBoxValue.EndToStart -> MaterialTheme.colorScheme.error
        },
    )
    val iconColor by animateColorAsState(
        when (dismissState.targetValue) {
            SwipeToDismissBoxValue.Settled -> MaterialTheme.colorScheme.primary
            SwipeToDismissBoxValue.StartToEnd -> MaterialTheme.colorScheme.onPrimary
            SwipeToDismissBoxValue.EndToStart -> MaterialTheme.colorScheme.onPrimary
        },
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // Aligned to CenterEnd, the icon sits on the right side that an end-to-start swipe
        // uncovers.
        Icon(
            TrashIcon18.getIcon(
                ComponentTokenHolder.getIcons()
            ),
            "删除历史",
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterEnd),
            tint = iconColor,
        )
    }
}

/**
 * One 80dp-high row: a 5:3 thumbnail filling the height, then a weighted text column taking the
 * rest of the width.
 */
@Composable
private fun HistoryItem(
    item: HistoryVideoItemData,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(getCurrentAppearance().backgroundColor())
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp, vertical = 8.dp)
            .height(80.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The badge shows the watched position, e.g. watchTime 150000 gives the formatted text of
        // 150 seconds.
        VideoViewItem(
            imageUri = item.imageUri,
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(5f / 3f),
            duration = formatDuration(item.watchTime),
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.name,
                modifier = Modifier
                    .padding(end = 15.dp),
                maxLines = 2,
                style = TextStyle(
                    color = getCurrentAppearance().textColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                ),
            )
            // Remaining time is totalTime minus watchTime; for 600000 and 150000 that is 450000,
            // shown as 450 seconds.
            Text(
                text = "${item.videoSectionName} 剩余 ${formatDuration(item.totalTime - item.watchTime)}",
                modifier = Modifier.padding(top = 6.dp),
                style = TextStyle(
                    color = getCurrentAppearance().secondaryTextColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                ),
            )
        }
    }
}

/**
 * Stacks the thumbnail, a darkening overlay and an optional duration badge in one rounded, clipped
 * box.
 */
@Composable
private fun VideoViewItem(
    imageUri: String,
    modifier: Modifier = Modifier,
    duration: String? = null,
) {
    // With three evenly spaced stops, the upper half stays clear and the lower half fades to black
    // behind the white badge text.
    val gradientColor = Brush.verticalGradient(
        listOf(
            Color.Transparent,
            Color.Transparent,
            Color.Black,
        )
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            StatusAsyncImage(
                url = imageUri,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image so the gradient lies on top of it.
            Spacer(modifier = Modifier
                .fillMaxSize()
                .background(gradientColor))

            // A null duration omits the badge entirely.
            if (duration != null) {
                Text(
                    text = duration,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 3.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }

}

/**
 * Confirms deletion of the single item held in state; confirming clears state first, which hides
 * the dialog, then deletes by vodId.
 */
@Composable
private fun DeleteHistoryDialog(
    state: MutableState<HistoryVideoItemData?>,
) {
    // The item is captured here so the confirm lambda still has it after state is set to null.
    val video = state.value ?: return
    val vm = hiltViewModel<HistoryVM>()
    showMessageDialog(
        state = state.toNullableFlag(),
        title = "删除历史记录",
        message = "确定删除历史记录吗？",
        dismissBntText = "取消",
        onDismissClick = {
            state.value = null
        },
        confirmBntText = "确定",
        onConfirmClick = {
            state.value = null
            vm.deleteHistory(video.vodId)
        }
    )
}

/**
 * Same confirm pattern as DeleteHistoryDialog, driven by a Boolean; confirming closes the dialog
 * and then asks the view model to clear all history.
 */
@Composable
fun ClearHistoryDialog(
    state: MutableState<Boolean>,
) {
    val vm = hiltViewModel<HistoryVM>()
    showMessageDialog(
        state = state,
        title = "删除历史记录",
        message = "确定删除历史记录吗？",
        dismissBntText = "取消",
        onDismissClick = {
            state.value = false
        },
        confirmBntText = "确定",
        onConfirmClick = {
            state.value = false
            vm.clearHistory()
        }
    )
}

/**
 * The value is read as milliseconds through Long.milliseconds, so 90000 becomes a 90-second
 * Duration before DurationFormatter renders it.
 */
private fun formatDuration(seconds: Long): String {
    return DurationFormatter.format(seconds.milliseconds)
}
