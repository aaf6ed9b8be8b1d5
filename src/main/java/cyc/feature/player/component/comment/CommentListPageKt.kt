/*
 * Shows a paged list of comments with pull-to-refresh inside a LoadableContainer, which receives
 * the paging items and the empty-hint string. Control goes from CommentListPage to
 * CommentListContent, which stacks the list and the refresh indicator, then to a LazyColumn that
 * buildCommentList fills. That column gets one item per paging index plus a trailing spacer.
 * Comment keys combine the comment's classification with its id hash.
 */
package cyc.feature.player.component.comment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.data.domain.Comment
import cyc.core.ui.component.LoadableContainer
import cyc.core.ui.component.pullrefresh.PullRefreshIndicator
import cyc.core.ui.component.pullrefresh.PullRefreshState
import cyc.core.ui.component.pullrefresh.pullRefresh
import dev.chrisbanes.haze.HazeState
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.player_comment_empty_hint

@Composable
public fun CommentListPage(
  comments: LazyPagingItems<Comment>,
  listState: LazyListState,
  hazeState: HazeState,
  bottomPadding: Dp,
  pullRefreshState: PullRefreshState,
  isRefreshing: Boolean,
  onShowRepliesClick: (Comment) -> Unit,
  onReplyClick: (Comment) -> Unit,
  modifier: Modifier = Modifier
): Unit = LoadableContainer(comments, modifier.fillMaxSize(), stringResource(Res.string.player_comment_empty_hint)) { CommentListContent(pullRefreshState, listState, comments, hazeState, onReplyClick, onShowRepliesClick, bottomPadding, isRefreshing) }

@Composable
private fun CommentListContent(
  pullRefreshState: PullRefreshState,
  listState: LazyListState,
  items: LazyPagingItems<Comment>,
  hazeState: HazeState,
  onReplyClick: (Comment) -> Unit,
  onShowRepliesClick: (Comment) -> Unit,
  bottomPadding: Dp,
  isRefreshing: Boolean
): Unit {
  // The pullRefresh modifier sits on the Box, so drags anywhere over the list feed
  // pullRefreshState.
  Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {
    CommentList(listState, items, hazeState, onReplyClick, onShowRepliesClick, bottomPadding)
    // It is declared after the list, so the Box draws it on top, centred 12dp below the top edge.
    PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter).padding(top = 12.dp))
  }
}

@Composable
private fun CommentList(listState: LazyListState, items: LazyPagingItems<Comment>, hazeState: HazeState, onReplyClick: (Comment) -> Unit, onShowRepliesClick: (Comment) -> Unit, bottomPadding: Dp): Unit = LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(bottom = 20.dp), reverseLayout = false, verticalArrangement = Arrangement.spacedBy(12.dp)) {
    buildCommentList(items, hazeState, onReplyClick, onShowRepliesClick, bottomPadding)
}

private fun LazyListScope.buildCommentList(items: LazyPagingItems<Comment>, hazeState: HazeState, onReplyClick: (Comment) -> Unit, onShowRepliesClick: (Comment) -> Unit, bottomPadding: Dp): Unit {
  // One slot exists for every paging index, loaded or not. Key and content type are computed from
  // the same item, so a comment's key changes when its classification changes.
  items(count = items.itemCount, key = { index -> commentKey(items, index) }, contentType = { index -> commentContentType(items, index) }) { index -> CommentItem(items, hazeState, onReplyClick, onShowRepliesClick, index) }
  // The enum key is neither an Int nor a Long, so it cannot equal any comment key.
  item(key = CommentListContentType.SafeArea, contentType = CommentListContentType.SafeArea) { bottomSpacer(bottomPadding) }
}

private fun commentKey(items: LazyPagingItems<Comment>, index: Int): Any {
  val item = items[index]
  if (item != null) {
    // If the item's type changes, the ordinal changes and so does the key, even when the id stays
    // the same.
    val type = CommentListContentType.classify(item).ordinal
    // Type in the high 32 bits, id hash in the low 32 bits.
    return (item.id.hashCode().toLong() and 0xffffffffL) or (type.toLong() shl 32)
  }
  // A placeholder is keyed by its boxed Int index, which never equals a Long key.
  return index
}

/**
 * Placeholders count as Normal, so they share a slot type with Normal comments.
 */
private fun commentContentType(items: LazyPagingItems<Comment>, index: Int): Any = items[index]?.let { CommentListContentType.classify(it) } ?: CommentListContentType.Normal

@Composable
private fun LazyItemScope.CommentItem(items: LazyPagingItems<Comment>, hazeState: HazeState, onReplyClick: (Comment) -> Unit, onShowRepliesClick: (Comment) -> Unit, index: Int) {
  // Reading an index through LazyPagingItems lets paging load more. A placeholder renders nothing.
  val comment = items[index] ?: return
  val contextMenuModifier = Modifier.commentContextMenu(comment = comment, hazeState = hazeState, onReplyClick = onReplyClick)
  // A tap starts a reply, and the more action opens the replies.
  CommentThreadItem(comment = comment, modifier = contextMenuModifier, onClick = onReplyClick, onMoreClick = onShowRepliesClick)
}

/**
 * The spacer has a bottom padding of bottomPadding plus 16dp, on top of a height equal to the
 * navigation-bar inset. For example, 56dp with a 24dp bar gives 96dp, on top of the list's 20dp
 * content padding.
 */
@Composable
private fun LazyItemScope.bottomSpacer(bottomPadding: Dp): Unit = Spacer(Modifier.padding(bottom = bottomPadding + 16.dp).windowInsetsBottomHeight(WindowInsets.navigationBars))
