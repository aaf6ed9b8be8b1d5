/*
 * Renders the comment section of the player screen. CommentPage reads the comment state from the
 * PlayerScreenVM supplied through LocalViewModel, and composes nothing while that state is null.
 * Otherwise it stacks a CommentList above a divider and a CommentInput. CommentList collects the
 * paged comment flow into StatusLazyColumn and first emits the comments held in state.newComment
 * through buildCommentItems, so those rows sit above the paged ones. Every row is a CommentItem,
 * which turns taps into PlayerAction side effects posted to the view model. Text typed in
 * CommentInput goes to vm.addComment.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import formatter.DurationFormatter
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import kotlinx.coroutines.flow.Flow
import org.orbitmvi.orbit.compose.collectAsState
import theme2.AppColors
import theme2.getCurrentAppearance
import theme2.getCurrentThemeColor
import top.calmetra.cycapp.LocalViewModel
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AutoLinkText
import top.calmetra.cycapp.ui.common.StatusLazyColumn
import top.calmetra.cycapp.ui.common.TextFieldWithPadding
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.rememberMutableState
import top.calmetra.model.CommentData

/**
 * Draws one comment row whose whole surface takes both gestures. A long click always opens the
 * comment menu, while a plain click acts only when isSub is true. showReplies can suppress the
 * inline reply preview; it defaults to true, and every call in this file relies on that default.
 */
@Composable
fun CommentItem(
    comment: CommentData.Comment,
    vm: PlayerScreenVM,
    isSub: Boolean,
    showReplies: Boolean = true
) {
    val colors = getCurrentAppearance()
    Row(
        modifier = Modifier
            .combinedClickable(
                onLongClick = { onCommentLongClick(vm, comment) },
                onClick = { onCommentClick(isSub, vm, comment) },
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val context = LocalContext.current
        // Keyed on context and portrait URL, so the request is rebuilt only when the avatar
        // changes. The unknown-avatar drawable serves both as the loading placeholder and as the
        // image shown when loading fails.
        val request = remember(context, comment.userPortrait) {
            ImageRequest.Builder(context)
                .data(comment.userPortrait)
                .placeholder(R.drawable.ic_unknown_avatar)
                .error(R.drawable.ic_unknown_avatar)
                .build()
        }
        // A 21dp corner radius on a 42dp box is a full circle, so the white backdrop, the
        // CircleShape clip and the thin surface-colored border all trace the same outline.
        AsyncImage(
            model = request,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(42.dp)
                .background(Color.White, RoundedCornerShape(21.dp))
                .clip(CircleShape)
                .border(0.6.dp, colors.surface, RoundedCornerShape(21.dp))
        )
        Column(
            modifier = Modifier.padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier
                        .padding(end = 6.dp),
                    text = comment.nickname,
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight(500)
                )

                // The badge icon is shown next to the nickname only when hasVote is true.
                if (comment.hasVote) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_official),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp),
                        tint = Color(0xFF1296DB)
                    )
                }

                // The weighted spacer absorbs the free width, pushing the tag or time to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))

                // A pinned comment shows the accent-colored tag in place of its timestamp, so its
                // time is never displayed in this row.
                if (comment.top) {
                    Text(
                        text = "置顶",
                        fontSize = 12.sp,
                        modifier = Modifier
                            .background(
                                color = colors.tagBackground,
                                shape = RoundedCornerShape(2.dp),
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = colors.accent,
                    )
                } else {
                    Text(
                        text = DurationFormatter.formatTime(comment.time),
                        fontSize = 12.sp,
                        color = colors.textTertiary,
                    )
                }
            }
            // Remembered per colors value, so the style is rebuilt only when the appearance
            // changes; both content branches below share it.
            val style = remember(colors) {
                TextStyle(
                    fontSize = 14.sp,
                    color = colors.textSecondary,
                    fontWeight = androidx.compose.ui.text.font.FontWeight(400),
                    textAlign = TextAlign.Justify,
                )
            }
            // Only placeholder comments go through AutoLinkText in the theme color; every other
            // comment is plain Text with no link handling.
            if (comment.isPlaceholder) {
                AutoLinkText(
                    text = comment.content,
                    color = getCurrentThemeColor(),
                    style = style,
                )
            } else {
                Text(
                    text = comment.content,
                    style = style,
                )
            }

            // The reply preview appears only when replies are allowed and the child list is
            // non-empty.
            if (showReplies && comment.child.isNotEmpty()) {
                SubList(
                    subList = comment.child,
                )
            }
        }
    }
}

/**
 * Posts the menu action whether or not the row is a sub comment.
 */
private fun onCommentLongClick(
    vm: PlayerScreenVM,
    comment: CommentData.Comment
) {
    vm.postSideEffectNotSuspend(
        PlayerAction.ShowCommentMenuDialog(comment)
    )
}

private fun onCommentClick(
    isSub: Boolean,
    vm: PlayerScreenVM,
    comment: CommentData.Comment
) {
    // Outside sub mode a plain click does nothing; only the long click has an effect.
    if (isSub) {
        vm.postSideEffectNotSuspend(
            PlayerAction.ShowSubCommentDialog(comment)
        )
    }
}

/**
 * When flow is null nothing at all is composed, not even the empty text. The view model read from
 * LocalViewModel must be a PlayerScreenVM, otherwise the cast throws a ClassCastException.
 */
@Composable
fun CommentList(
    modifier: Modifier,
    flow: Flow<PagingData<CommentData.Comment>>?,
    list: List<CommentData.Comment> = emptyList(),
    isSub: Boolean = true,
    onRefresh: () -> Unit = {}
) {
    flow?.let {
        val items = flow.collectAsLazyPagingItems()
        val vm = LocalViewModel.current as PlayerScreenVM
        val colors = getCurrentAppearance()

        // buildBeforePaging runs with the lazy list scope as receiver, which places the local list
        // ahead of the paged items. The item lambda draws each paged comment with its divider.
        StatusLazyColumn(
            pagingItems = items,
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            emptyText = "暂无评论",
            onRefresh = onRefresh,
            buildBeforePaging = { buildCommentItems(list, vm, isSub, colors, this) }
        ) { comment ->
            CommentItemWithDivider(isSub, comment)
        }
    }
}

/**
 * Shows the given comments ahead of the paged ones.
 */
private fun buildCommentItems(
    list: List<CommentData.Comment>,
    vm: PlayerScreenVM,
    isSub: Boolean,
    colors: AppColors,
    scope: LazyListScope,
) {
    // A copy taken at build time, so the key lambda and the item lambda both index the same
    // snapshot. Keys are the comment ids, and all of these rows share the "comment" content type
    // for reuse.
    val dbList = list.toMutableList()
    scope.items(
        count = dbList.size,
        key = { i ->
            dbList[i].id
        },
        contentType = {
            "comment"
        }
    ) { i ->
        val comment = dbList[i]
        // Same layout as CommentItemWithDivider. The view model and colors come in as parameters
        // because this builder is not composable and cannot read composition locals.
        CommentItem(comment, vm, isSub)
        HorizontalDivider(
            thickness = 0.5.dp,
            color = colors.divider
        )
    }
}

/**
 * Looks up the view model and divider color from composition locals, so paged rows need only isSub
 * and the comment.
 */
@Composable
private fun CommentItemWithDivider(isSub: Boolean, comment: CommentData.Comment) {
    val vm = LocalViewModel.current as PlayerScreenVM
    CommentItem(comment, vm, isSub)
    HorizontalDivider(
        thickness = 0.5.dp,
        color = getCurrentAppearance().divider
    )
}

@Composable
fun CommentPage() {
    val vm = LocalViewModel.current as PlayerScreenVM
    // Returns early, leaving the page blank, until the view model's state carries comment data.
    val state = vm.collectAsState().value.comment ?: return
    val colors = getCurrentAppearance()

    // Bottom system-bar insets plus imePadding keep the input row above both the navigation bar
    // and the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list all remaining height, which pins the input to the bottom. A
        // refresh also calls vm.clearNewComment, which empties the local list shown before the
        // paged items.
        CommentList(
            modifier = Modifier.weight(1f),
            flow = vm.commentFlow,
            onRefresh = { vm.clearNewComment() },
            list = state.newComment,
            isSub = true,
        )

        HorizontalDivider(
            thickness = 0.5.dp,
            color = colors.divider
        )

        // Each submitted text is handed to vm.addComment.
        CommentInput(
            onReply = { vm.addComment(it) }
        )
    }
}

@Composable
fun SubList(
    subList: List<CommentData.Comment>
) {
    val colors = getCurrentAppearance()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .background(
                color = colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // take(3) caps the preview at three replies, and each reply is cut to three lines with an
        // ellipsis.
        for (i in subList.take(3)) {
            Text(
                modifier = Modifier
                    .padding(vertical = 3.dp),
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = colors.textPrimary,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        // The nickname is bold in the primary color, followed by a full-width
                        // colon; the reply content follows in the secondary color.
                        append("${i.nickname}：")
                    }

                    withStyle(
                        SpanStyle(
                            color = colors.textSecondary
                        )
                    ) {
                        append(i.content)
                    }
                },
                fontSize = 12.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }

        // The label shows at three or more replies. With exactly three replies, all three are
        // listed and the label still appears; with two, it is hidden. It has no click handler of
        // its own, so a tap on it reaches the parent row's click handling.
        if (subList.size >= 3) {
            Text(
                modifier = Modifier
                    .padding(vertical = 3.dp),
                text = "查看全部评论",
                color = colors.accent,
                fontSize = 12.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight(500),
            )
        }
    }
}

@Composable
fun CommentInput(
    onReply: (String) -> Unit
) {
    val colors = getCurrentAppearance()
    // Holding a full TextFieldValue keeps the cursor and selection along with the text across
    // recompositions.
    val state = rememberMutableState { TextFieldValue() }
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 10.dp)
            .height(42.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field is single-line and takes the row width left beside the reply button. Its 25dp
        // end padding keeps typed text clear of the field's right edge.
        TextFieldWithPadding(
            value = state.value,
            onValueChange = {
                state.value = it
            },
            modifier = Modifier.weight(1f),
            singleLine = true,
            shape = RoundedCornerShape(5.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colors.inputText,
                unfocusedContainerColor = colors.inputText,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                cursorColor = colors.accent,
            ),
            contentPadding = PaddingValues(start = 10.dp, top = 9.dp, end = 25.dp, bottom = 9.dp),
            placeholder = {
                Text(
                    text = stringResource(R.string.reply_hilt),
                    color = colors.textSecondary,
                )
            },
        )

        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .alphaClickable {
                    // Order matters: the current text is sent first, then the field is reset and
                    // focus cleared. Resetting before the callback would send an empty string.
                    // Nothing here checks for blank input, so an empty reply is passed to onReply
                    // as is.
                    onReply(state.value.text)
                    state.value = TextFieldValue()
                    focusManager.clearFocus()
                }
                .padding(horizontal = 10.dp, vertical = 6.dp),
            text = "回复",
            color = colors.accent,
        )
    }
}
