/*
 * Shows the comment tab of a player page: a paged comment list, a reply-thread page that slides
 * over it, a fake input bar pinned to the bottom, and a bottom sheet for writing. A retained
 * CommentTabPageStore holds the shared state: reply mode, the reply and input targets, input
 * visibility, drafts and the refreshing flag. Both pages and the sheet read and change that state.
 * After a comment is sent, the page refreshes the paged list and sets a pending-scroll flag. A
 * load-state collector clears the flag once the refresh settles, scrolling the main list to its
 * newest unpinned comment.
 */
package cyc.feature.player.component.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import cyc.core.ui.AppIcons
import cyc.core.ui.AppShapes
import cyc.core.ui.AppTypography
import cyc.core.ui.LocalColors
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ThemeColors
import cyc.core.ui.component.BottomSheetPopup
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.ColumnContainer
import cyc.core.ui.component.Divider
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.TextInput
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.component.pullrefresh.rememberPullRefreshState
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.ComponentTokenHolder
import app.icons.expand
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import cyc.core.ui.retained.rememberRetained
import app.data.domain.Comment
import app.data.domain.VideoId
import cyc.feature.player.component.SecondaryPageTransition

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import app.core.BooleanFlag


import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

@Composable
internal fun CommentTabPage(
    pageIndex: Int,
    comments: LazyPagingItems<Comment>,
    onDetailsVisibilityChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box stacks its children, so the input bar and the bottom sheet are drawn over both
    // pages.
    Box(modifier = modifier.fillMaxSize()) {
        val hazeState = rememberHazeState()
        // The store is built once inside rememberRetained and attached to the scope from the
        // lambda argument before use; the result is cast back to CommentTabPageStore.
        val store =
            rememberRetained {
                CommentTabPageStore().also { s -> s.attachScope(it.scope) }
            } as CommentTabPageStore
        val primaryListState = rememberLazyListState()

        // Keying the thread list state on the reply comment's id gives each opened thread a fresh
        // scroll position that starts at the top.
        val threadKey = store.replyComment?.id
        val threadListState =
            remember(threadKey) {
                LazyListState()
            }
        // 46 + 16 + 12 = 74 dp, the same as the input bar's height plus its top (16) and bottom
        // (12) padding, so list content can clear the bar.
        val topInset = sheetActionSize + horizontalPadding + verticalPadding
        val pullRefreshState =
            rememberPullRefreshState(
                refreshing = store.isRefreshing,
                onRefresh = {
                    store.refreshComments(comments)
                },
            )
        // These flags are remembered across recompositions; onSent sets them and the refresh
        // handling below or the thread page consumes them.
        val pendingPrimaryScrollAfterRefresh = remember { BooleanFlag(false) }
        val pendingThreadScrollAfterRefresh = remember { BooleanFlag(false) }
        // Leaving reply mode drops any pending thread scroll, so a thread opened later does not
        // act on a stale request.
        LaunchedEffect(store.replyMode) {
            if (!store.replyMode) {
                pendingThreadScrollAfterRefresh.value = false
            }
        }
        // collectLatest cancels the previous handler, including a running animateScrollToItem,
        // when a newer refresh state arrives.
        LaunchedEffect(comments) {
            snapshotFlow { comments.loadState.refresh }
                .collectLatest { refreshState ->
                    if (refreshState is LoadState.NotLoading || refreshState is LoadState.Error) {
                        // The refreshing indicator stops on NotLoading or Error, whether or not a
                        // scroll is pending.
                        store.stopRefreshing()
                    }
                    if (!pendingPrimaryScrollAfterRefresh.value) {
                        return@collectLatest
                    }
                    // Loading keeps the flag set, so the later NotLoading still scrolls; Error
                    // clears it without scrolling.
                    when (refreshState) {
                        is LoadState.NotLoading -> {
                            pendingPrimaryScrollAfterRefresh.value = false
                            if (comments.itemCount > 0) {
                                // Targets the first unpinned loaded item: with [pinned, pinned,
                                // normal] it scrolls to index 2; if every item is pinned,
                                // indexOfFirst gives -1 and the target falls back to 0.
                                primaryListState.animateScrollToItem(
                                    comments.itemSnapshotList.items
                                        .indexOfFirst { !it.isPinned }
                                        .takeIf { it >= 0 }
                                        ?: 0,
                                )
                            }
                        }

                        is LoadState.Error -> {
                            pendingPrimaryScrollAfterRefresh.value = false
                        }

                        else -> Unit
                    }
                }
        }

        // hazeSource marks both pages as the content that the input bar's haze container, sharing
        // hazeState, blurs.
        SecondaryPageTransition(
            showSecondary = store.replyMode,
            modifier = Modifier.fillMaxSize().hazeSource(hazeState),
            primaryContent = {
                CommentListPage(
                    comments = comments,
                    listState = primaryListState,
                    hazeState = hazeState,
                    bottomPadding = topInset,
                    pullRefreshState = pullRefreshState,
                    isRefreshing = store.isRefreshing,
                    onShowRepliesClick = { comment ->
                        onDetailsVisibilityChange(true)
                        store.startReply(comment)
                    },
                    onReplyClick = { comment ->
                        store.showInputFor(comment)
                    },
                )
            },
            secondaryContent = {
                key(store.replyComment?.id) {
                    // Requires store.replyComment to be set whenever the secondary content is
                    // composed, since the !! throws on null; the enclosing key resets this page's
                    // state when the thread changes.
                    CommentThreadDetailsPage(
                        comment = store.replyComment!!,
                        videoId = VideoId(pageIndex),
                        topInset = topInset.value,
                        onDetailsClose = {
                            onDetailsVisibilityChange(false)
                            store.cancelReply()
                        },
                        onReplyClick = {
                            store.showInputFor(store.replyComment)
                        },
                        listState = threadListState,
                        pendingScroll = pendingThreadScrollAfterRefresh,
                        refreshTrigger = store.pageKey,
                    )
                }
            },
        )

        // Calling showInputFor with no argument opens the sheet without a specific comment as its
        // target.
        CommentInputBox(
            hazeState = hazeState,
            onClick = { store.showInputFor() },
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
        )

        // On a top-level send, the main list's scroll is armed; on a reply sent while a thread is
        // open, the thread's scroll is armed and store.nextPage is called. In every case the paged
        // comments are refreshed, which feeds the load-state collector above.
        CommentBottomSheet(
            pageIndex = pageIndex,
            store = store,
            onDismissRequest = {
                store.hideInput()
            },
            onSent = { isTopLevelComment ->
                if (isTopLevelComment) {
                    pendingPrimaryScrollAfterRefresh.value = true
                } else if (store.replyMode) {
                    pendingThreadScrollAfterRefresh.value = true
                    store.nextPage()
                }
                comments.refresh()
            },
        )
    }
}

private val sheetActionSize = 46.dp
private val horizontalPadding = 16.dp
private val verticalPadding = 12.dp
/**
 * The normal input grows up to 10 lines and then scrolls; the expanded limit uses MultiLine's
 * default, which has no line cap.
 */
private val commentInputLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 10)
private val expandedInputLimits = TextFieldLineLimits.MultiLine()

/**
 * Bottom-sheet editor: one text field is shared by all reply targets, and each target's draft is
 * swapped in when store.targetComment changes.
 */
@Composable
private fun CommentBottomSheet(
    pageIndex: Int,
    store: CommentTabPageStore,
    onDismissRequest: () -> Unit,
    onSent: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColors.current
    val textFieldState = rememberTextFieldState()

    // Loads the draft of each reply target and saves edits back to it, debounced
    LaunchedEffect(Unit) {
        // The inner collector captures the current target, so debounced saves write to that
        // target's draft; switching targets cancels it and starts a new one.
        snapshotFlow { store.targetComment }
            .collectLatest { target ->
                val draft = store.getDraft(target)
                // Replacing the text with the stored draft and moving the cursor to the end lets
                // typing continue after the draft.
                textFieldState.setTextAndPlaceCursorAtEnd(draft)
                snapshotFlow { textFieldState.text }
                    .debounce(500L)
                    .collect { text ->
                        store.saveDraft(text.toString(), target)
                    }
            }
    }

    // Visibility follows store.inputVisible. autoFocus supplies a focusRequester that the text
    // field requires to be non-null.
    BottomSheetPopup(
        visible = store.inputVisible,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        autoFocus = true,
    ) { _, focusRequester ->
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                    ),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The field takes the row's remaining width; its placeholder names the target's
            // nickname when there is one, and its line limit follows store.expanded.
            TextInput(
                state = textFieldState,
                modifier =
                    Modifier
                        .padding(
                            top = 16.dp,
                            bottom = 20.dp,
                        ).focusRequester(focusRequester!!)
                        .weight(1f),
                placeholder = store.targetComment?.let { "回复 @${it.userNickname}:" } ?: "说点什么吧...",
                textStyle = AppTypography.bodyMedium.copy(color = colors.textPrimary),
                lineLimits = if (store.expanded) expandedInputLimits else commentInputLimits,
            )
            // Hidden expand toggle
            IconButton(
                size = 40.dp,
                onClick = store::toggleExpanded,
                modifier =
                    Modifier
                        .padding(
                            top = 3.dp,
                        ).alpha(0f),
                enabled = false,
            ) {
                // The collapse arrow is shown while expanded, and the theme's expand icon is shown
                // otherwise.
                val icon =
                    if (store.expanded) {
                        Icons.Filled.KeyboardArrowDown
                    } else {
                        ComponentTokenHolder.componentTokens.primary.expand
                    }
                IconFromVector(
                    imageVector = icon,
                    modifier = Modifier.size(14.dp),
                    tint = colors.iconTint,
                )
            }
        }
        // The disabled container is the primary colour at 30% alpha, while the disabled content
        // keeps onPrimary.
        val containerColor = colors.primary
        val contentColor = colors.onPrimary
        val disabledContainerColor = colors.primary.copy(alpha = 0.3f)
        val disabledContentColor = colors.onPrimary
        // The fallback runs only when onPrimary is unspecified; it then picks a content colour by
        // matching the container against the theme palette.
        val resolvedContentColor =
            contentColor.takeOrElse {
                val themeColors = LocalColors.current
                when (containerColor) {
                    themeColors.primary -> themeColors.onPrimary
                    themeColors.secondary -> themeColors.textPrimary
                    themeColors.tertiary -> themeColors.textPrimary
                    themeColors.surfaceVariant -> themeColors.textPrimary
                    themeColors.error -> themeColors.textPrimary
                    else -> LocalContentColor.current
                }
            }
        // The ButtonColors object is rebuilt only when one of the four keyed colours changes.
        val buttonColors =
            remember(containerColor, contentColor, disabledContainerColor, disabledContentColor) {
                ButtonColors(containerColor, resolvedContentColor, disabledContainerColor, disabledContentColor)
            }
        // imePadding and navigationBarsPadding keep the button above the keyboard and the system
        // bar. The button is enabled only for non-blank text, so whitespace-only input cannot be
        // sent.
        Button(
            onClick = {
                store.sendComment(pageIndex, textFieldState, onSent)
            },
            modifier =
                Modifier
                    .align(Alignment.End)
                    .imePadding()
                    .navigationBarsPadding()
                    .padding(
                        end = 14.dp,
                        bottom = 14.dp,
                    ),
            enabled = textFieldState.text.isNotBlank(),
            shape = AppShapes.circleShape,
            colors = buttonColors,
            contentPadding = PaddingValues(horizontal = 17.dp, vertical = 8.dp),
        ) {
            TextSingleLine(
                text = "发送",
                modifier = Modifier,
                color = LocalContentColor.current,
                style = AppTypography.bodyMedium,
            )
        }
    }
}

/**
 * A tappable pill that only opens the bottom sheet; it holds no text of its own.
 */
@Composable
private fun CommentInputBox(
    hazeState: HazeState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColors.current,
) {
    ColumnContainer(
        modifier = modifier,
        hazeState = hazeState,
    ) {
        Divider(
            thickness = 0.7.dp,
            color = colors.divider,
        )
        // Clipping before background and clickable makes both the fill and the touch ripple follow
        // the pill shape. Padding after clickable keeps the inset text inside the tap area. The 46
        // dp height plus 16 dp top and 12 dp bottom padding matches topInset.
        Box(
            modifier =
                Modifier
                    .navigationBarsPadding()
                    .edgePadding(
                        horizontal = 20.dp,
                        top = horizontalPadding,
                        bottom = verticalPadding,
                    ).fillMaxWidth()
                    .height(sheetActionSize)
                    .clip(AppShapes.circleShape)
                    .background(colors.surfaceVariant)
                    .clickable(onClick = onClick)
                    .padding(
                        horizontal = 18.dp,
                    ),
            contentAlignment = Alignment.CenterStart,
        ) {
            TextSingleLine(
                text = "发一条友善的评论",
                modifier = Modifier.fillMaxWidth(),
                color = colors.textSecondary,
                style = AppTypography.bodySmall,
            )
        }
    }
}
