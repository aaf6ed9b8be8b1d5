/*
 * Keeps the retained UI state for a comment tab: input visibility, reply mode, expansion, refresh
 * flag, page key, the reply target and per-target drafts. Each public property delegates to a
 * Compose state holder, so reading it recomposes callers, while drafts live in plain fields that
 * do not. sendComment reads targetComment and replyMode, posts through CommentApi on the holder's
 * coroutine scope, and on success clears the matching draft, hides the input and resets the
 * target. isRefreshing is set by refreshComments and stays set until stopRefreshing is called.
 */
package cyc.feature.player.component.comment

import androidx.collection.SparseArrayCompat
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.compose.LazyPagingItems
import composestate.mutableBoolState
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToastWarning
import cyc.core.foundation.event.showToastSuccess
import cyc.core.ui.retained.RetainedScopeHolder2
import cyc.data.api.CommentApi
import app.data.domain.Comment
import kotlinx.coroutines.launch

class CommentTabPageStore : RetainedScopeHolder2() {
    // Draft for a new top-level comment
    var draftText = ""
        private set
    // Reply drafts keyed by the id of the comment being replied to
    private val drafts = SparseArrayCompat<String>()
    private val replyCommentState = mutableStateOf<Comment?>(null)
    private val replyModeState = mutableBoolState(false)
    private val inputVisibleState = mutableBoolState(false)
    private val expandedState = mutableBoolState(false)
    private val targetCommentState = mutableStateOf<Comment?>(null)
    private val pageKeyState = mutableIntStateOf(0)
    private val refreshingState = mutableBoolState(false)
    var isRefreshing by refreshingState
        private set
    var replyMode by replyModeState
    var inputVisible by inputVisibleState
    var expanded by expandedState
    var replyComment by replyCommentState
    var targetComment by targetCommentState
    var pageKey by pageKeyState

    /**
     * The default is evaluated at each call, so a call with no argument targets replyComment only
     * while replyMode is true, and otherwise passes null, which means a top-level comment.
     */
    fun showInputFor(comment: Comment? = if (replyMode) replyComment else null) {
        targetComment = comment
        inputVisible = true
    }

    fun hideInput() {
        inputVisible = false
    }

    fun toggleExpanded() {
        expanded = !expanded
    }

    fun startReply(comment: Comment) {
        replyComment = comment
        replyMode = true
    }

    fun cancelReply() {
        // Leaves replyComment in place, but showInputFor's default ignores it once replyMode is
        // false.
        replyMode = false
    }

    fun refreshComments(comments: LazyPagingItems<*>) {
        // Drops repeated refresh requests. Only stopRefreshing clears the flag, so if it is never
        // called after a load, later refreshes are ignored.
        if (isRefreshing) return
        isRefreshing = true
        comments.refresh()
    }

    fun stopRefreshing() {
        isRefreshing = false
    }

    fun nextPage() {
        // Each call yields a new key value for anything observing pageKey.
        pageKey++
    }

    fun saveDraft(text: String, comment: Comment?) {
        // A null comment selects the top-level draft, which is kept even when blank. Blank reply
        // drafts are removed instead, so getDraft falls back to an empty string.
        if (comment == null) {
            draftText = text
        } else if (text.isNotBlank()) {
            drafts.put(comment.id, text)
        } else {
            drafts.remove(comment.id)
        }
    }

    /**
     * For example, with no reply draft saved under id 7, a comment with id 7 gets "".
     */
    fun getDraft(comment: Comment?): String = if (comment == null) draftText else drafts[comment.id] ?: ""

    fun clearDraft(comment: Comment?) {
        if (comment == null) {
            draftText = ""
        } else {
            drafts.remove(comment.id)
        }
    }

    fun sendComment(
        videoId: Int,
        textFieldState: TextFieldState,
        onSuccess: (isTopLevel: Boolean) -> Unit,
    ) {
        val content = textFieldState.text.toString().trim()
        // Text is trimmed before sending, so "  hi  " posts "hi" and whitespace-only input sends
        // nothing.
        if (content.isBlank()) return
        // Captured before launching because targetComment is cleared on success and may change
        // while the request is pending. A reply sent in reply mode is not top-level, so the page
        // scrolls its thread rather than the main list.
        val parent = targetComment
        // False when reply mode is on or a target is set. Both are read at call time, not after
        // the request.
        val isTopLevel = !replyMode && targetComment == null
        coroutineScope.launch {
            CommentApi.postComment(videoId, content, parent?.id)
                .onSuccess {
                    // Uses the captured parent, so the draft that was actually sent is cleared
                    // even if the target changed meanwhile.
                    clearDraft(parent)
                    hideInput()
                    targetComment = null
                    textFieldState.setTextAndPlaceCursorAtEnd("")
                    EventCenter.showToastSuccess(message = "发送成功")
                    onSuccess.invoke(isTopLevel)
                }.onFailure { EventCenter.showToastWarning(message = it.message ?: "评论发送失败") }
        }
    }
}
