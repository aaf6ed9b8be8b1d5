/*
 * Shows one comment thread as a full-screen page: a header, then one lazy list holding the parent
 * comment, a replies section header, the paged replies and a bottom spacer.
 * CommentThreadDetailsPage builds a retained paging flow filtered to the parent comment and
 * collects it into LazyPagingItems. CommentThreadLazyColumn passes those items to
 * buildCommentThreadList, which emits the rows. The caller shares two pieces of state:
 * refreshTrigger reloads replies when it changes to a positive value, and pendingScroll, when
 * given, asks for one scroll once a refresh settles. Back presses and the header's close action
 * both call onDetailsClose.
 */
package cyc.feature.player.component.comment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.MutableState
import cyc.core.ui.component.Text
import cyc.core.ui.component.LoadableContainer
import cyc.core.ui.modifier.drawTopBorder
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.retained.ScopeProvider
import cyc.core.ui.retained.rememberRetained
import app.data.domain.Comment
import app.data.domain.VideoId
import cyc.data.paging.CommentPaging
import cyc.feature.player.component.SecondaryPageHeader
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.core.BooleanFlag

@Composable
fun CommentThreadDetailsPage(
    comment: Comment,
    videoId: VideoId,
    topInset: Float,
    onDetailsClose: () -> Unit,
    onReplyClick: (Comment) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    pendingScroll: BooleanFlag? = null,
    refreshTrigger: Int = 0
) {
    Column(modifier = modifier.fillMaxSize()) {
        val colors = LocalColorScheme.current
        val hazeState = rememberHazeState()

        // The flow is kept across recompositions and rebuilt only when comment or videoId changes;
        // the lambda receives the ScopeProvider that createCommentPaging caches pages in.
        val comments = (rememberRetained(comment, videoId) {
            createCommentPaging(videoId, comment, it)
        } as Flow<PagingData<Comment>>).collectAsLazyPagingItems()

        // refreshTrigger 大于 0 时重新加载回复列表。
        LaunchedEffect(refreshTrigger) {
            // The effect is keyed on the value, so each change to a new positive number triggers
            // one refresh, while the default 0 leaves the initial load alone.
            if (refreshTrigger > 0) {
                comments.refresh()
            }
        }

        if (pendingScroll != null) {
            // This effect is launched only when a flag is supplied, and it restarts if the
            // LazyPagingItems instance changes.
            LaunchedEffect(comments) {
                snapshotFlow { comments.loadState.refresh }.collectLatest { state ->
                    if (!pendingScroll.value) return@collectLatest
                    // A raised flag is consumed by the first settled refresh: NotLoading scrolls,
                    // Error only clears it, and Loading waits; collectLatest cancels a running
                    // scroll if the refresh state changes again.
                    when (state) {
                        is LoadState.NotLoading -> {
                            // Row 0 is the parent comment and row 1 the replies header, so with
                            // replies present the list lands on the first reply (2), otherwise on
                            // the header (1).
                            val index = if (comments.itemCount > 0) 2 else 1
                            // The flag is cleared before the suspending scroll, so later refresh
                            // states, including one that cancels this scroll, find it false and do
                            // not scroll again.
                            pendingScroll.value = false
                            listState.animateScrollToItem(index)
                        }
                        is LoadState.Error -> {
                            pendingScroll.value = false
                        }
                        else -> Unit
                    }
                }
            }
        }

        BackHandler(
            onBack = onDetailsClose
        )
        SecondaryPageHeader(
            "评论详情",
            onDetailsClose,
            Modifier.background(colors.background)
        )
        LoadableContainer(comments, Modifier.fillMaxSize()) {
            CommentThreadLazyColumn(
                listState = listState,
                comment = comment,
                hazeState = hazeState,
                onReplyClick = onReplyClick,
                colors = colors,
                comments = comments,
                topInset = topInset
            )
        }
    }
}

private fun createCommentPaging(
    videoId: VideoId,
    comment: Comment,
    scopeProvider: ScopeProvider
): Flow<PagingData<Comment>> {
    // cachedIn keeps loaded pages in the provider's scope, so a new collector reuses them instead
    // of starting the load over.
    return CommentPaging.filteredFlow(videoId, comment.id)
        .cachedIn(scopeProvider.scope)
}

@Composable
private fun CommentThreadLazyColumn(
    listState: LazyListState,
    comment: Comment,
    hazeState: HazeState,
    onReplyClick: (Comment) -> Unit,
    colors: ThemeColors,
    comments: LazyPagingItems<Comment>,
    topInset: Float
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        buildCommentThreadList(
            comments = comments,
            comment = comment,
            hazeState = hazeState,
            onReplyClick = onReplyClick,
            colors = colors,
            topInset = topInset
        )
    }
}

private fun LazyListScope.buildCommentThreadList(
    comments: LazyPagingItems<Comment>,
    comment: Comment,
    hazeState: HazeState,
    onReplyClick: (Comment) -> Unit,
    colors: ThemeColors,
    topInset: Float
) {
    // The fixed rows come first; the scroll targets 1 and 2 chosen for pendingScroll depend on
    // this order.
    item(
        key = ThreadListContentType.Item,
        contentType = ThreadListContentType.Item
    ) {
        CommentItemWithMenu(comment, hazeState, onReplyClick, colors)
    }

    item(
        key = ThreadListContentType.RepliesSectionHeader,
        contentType = ThreadListContentType.RepliesSectionHeader
    ) {
        RepliesSectionHeaderItem(comment, colors)
    }

    // Reply rows follow the fixed rows, one per loaded or placeholder slot; reading
    // comments[index] here also tells paging which positions are being shown, which drives further
    // page loads.
    items(
        count = comments.itemCount,
        contentType = ::commentItemContentType,
        key = { index -> commentItemKey(comments, index) }
    ) { index ->
        CommentListItem(comments, hazeState, onReplyClick, colors, index)
    }

    item(
        key = ThreadListContentType.SafeArea,
        contentType = ThreadListContentType.SafeArea
    ) {
        BottomInsetSpacer(topInset)
    }
}

@Composable
private fun LazyItemScope.CommentItemWithMenu(
    comment: Comment,
    hazeState: HazeState,
    onReplyClick: (Comment) -> Unit,
    colors: ThemeColors
) {
    CommentThreadItem(
        comment = comment,
        modifier = Modifier.padding(vertical = 16.dp).commentContextMenu(
            comment,
            hazeState,
            onReplyClick
        ),
    )
}

@Composable
private fun LazyItemScope.RepliesSectionHeaderItem(
    comment: Comment,
    colors: ThemeColors
) {
    RepliesSectionHeader(count = comment.actualReplyCount, colors = colors)
}

/**
 * Every reply row reports the same content type as the parent comment row, so the index is ignored
 * and compositions can be reused between them.
 */
private fun commentItemContentType(unused: Int): Any = ThreadListContentType.Item

// 以评论 id 为高 32 位、内容哈希为低 32 位组成列表 key。
private fun commentItemKey(comments: LazyPagingItems<Comment>, index: Int): Any {
    val item = comments[index]
    // An unloaded placeholder is keyed by its boxed Int index, which never equals a boxed Long key
    // from the line below.
    if (item == null) return index
    // For id 5 and a content hash of -1, the hash widens to -1L and masking keeps
    // 0x00000000FFFFFFFF. The id shifted left gives 0x0000000500000000, and the key is
    // 0x00000005FFFFFFFF. The mask stops a negative hash from overwriting the id bits, and edited
    // content yields a new key.
    return item.content.hashCode().toLong() and 0xffffffffL or (item.id.toLong() shl 32)
}

@Composable
private fun LazyItemScope.CommentListItem(
    comments: LazyPagingItems<Comment>,
    hazeState: HazeState,
    onReplyClick: (Comment) -> Unit,
    colors: ThemeColors,
    index: Int
) {
    // A placeholder slot renders nothing until its reply has loaded.
    val comment = comments[index] ?: return
    CommentThreadItem(
        comment = comment,
        modifier = Modifier.padding(vertical = 16.dp).commentContextMenu(
            comment,
            hazeState,
            onReplyClick
        ),
    )
}

@Composable
private fun LazyItemScope.BottomInsetSpacer(topInset: Float) {
    // Bottom padding of topInset plus 20 dp, for example 60 dp for a topInset of 40, is added to
    // the navigation bar height, so the last reply can scroll above the navigation bar with room
    // to spare.
    Spacer(
        Modifier
            .padding(bottom = (topInset + 20).dp)
            .windowInsetsBottomHeight(WindowInsets.navigationBars)
    )
}

@Composable
private fun RepliesSectionHeader(count: Long, colors: ThemeColors) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A 12dp band in the divider colour, with a hairline on top, sets the replies apart.
        Spacer(Modifier.drawTopBorder(colors.border, 0.4.dp).fillMaxWidth().height(12.dp).background(colors.divider))
        val padding = Modifier.fillMaxWidth().edgePadding(
            horizontal = 20.dp,
            top = 18.dp,
            bottom = 2.dp
        )
        Row(
            modifier = padding,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val smallStyle = TypographyHolder.typography.captionSmall
            Text(
                "相关回复",
                color = colors.textSecondary,
                style = smallStyle
            )
            Box(Modifier.size(2.dp).background(colors.textSecondary, CircleShape))
            // The count comes from the parent comment's actualReplyCount rather than
            // comments.itemCount, so it does not depend on how many pages have loaded.
            Text(count.toString(), color = colors.textSecondary, style = smallStyle)
        }
    }
}
