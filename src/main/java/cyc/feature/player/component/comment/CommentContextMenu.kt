/*
 * Adds a context menu to a comment item with reply, copy-text and report entries, shown inside a
 * MenuContainer tied to the given haze state. The modifier builds the content composable, which
 * gathers the clipboard, a coroutine scope and a remembered reporting flag and passes them to the
 * item list. Each item delegates to a plain handler function. Reply and copy dismiss the menu at
 * once, while report keeps it open until its request finishes.
 */
package cyc.feature.player.component.comment

import android.content.ClipData

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard

import app.core.BooleanFlag
import app.icons.ChatIcon18
import app.icons.copy
import app.icons.getReportIcon

import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.foundation.event.showToastSuccess
import cyc.core.foundation.event.showToastWarning
import cyc.core.ui.AppIcons
import cyc.core.ui.component.MenuContainer
import cyc.core.ui.component.MenuDivider
import cyc.core.ui.component.MenuGroupDivider
import cyc.core.ui.component.MenuItem
import cyc.core.ui.modifier.contextMenu
import cyc.core.ui.retained.rememberRetainedCoroutineScope
import cyc.data.api.CommentApi
import app.data.domain.Comment

import dev.chrisbanes.haze.HazeState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 评论项上下文菜单（回复/复制/举报） */
fun Modifier.commentContextMenu(comment: Comment, hazeState: HazeState, onReplyClick: ((Comment) -> Unit)) =
    contextMenu { offset, dismiss ->
        commentContextMenuContent(hazeState, onReplyClick, comment, offset, dismiss)
    }

@Composable
private fun commentContextMenuContent(
    hazeState: HazeState,
    onReplyClick: ((Comment) -> Unit),
    comment: Comment,
    offset: Offset,
    dismiss: () -> Unit
) {
    val clipboard = LocalClipboard.current
    val scope = rememberRetainedCoroutineScope()
    // One flag per menu content instance, shared by the report item's enabled state and the
    // handler's re-entry guard.
    val isReporting = remember { BooleanFlag(false) }

    MenuContainer(hazeState = hazeState) {
        commentContextMenuItems(dismiss, onReplyClick, comment, clipboard, isReporting, scope)
    }
}

/**
 * Lays out two groups: reply and copy divided by a light divider, then report alone after a group
 * divider, styled as destructive.
 */
@Composable
private fun ColumnScope.commentContextMenuItems(
    dismiss: () -> Unit,
    onReplyClick: ((Comment) -> Unit),
    comment: Comment,
    clipboard: Clipboard,
    isReporting: BooleanFlag,
    scope: CoroutineScope,
) {
    val icons = AppIcons
    // 回复 & 复制
    MenuItem(
        label = "回复",
        onClick = { onReplyClicked(dismiss, onReplyClick, comment) },
        icon = with(ChatIcon18) { icons.primary.Icon },
    )
    MenuDivider()
    MenuItem(
        label = "复制文本",
        onClick = { onCopyClicked(dismiss, clipboard, comment) },
        icon = icons.primary.copy,
    )

    // 举报（独立一组）
    MenuGroupDivider()
    // Disabled while a report is in flight; the handler also checks the same flag, so the guard
    // does not rely on the disabled state alone.
    MenuItem(
        label = "举报评论",
        onClick = { onReportClicked(isReporting, scope, comment, dismiss) },
        icon = icons.primary.getReportIcon,
        enabled = !isReporting.value,
        destructive = true,
    )
}

// 回复
private fun onReplyClicked(dismiss: () -> Unit, onReplyClick: ((Comment) -> Unit), comment: Comment) {
    dismiss()
    onReplyClick.invoke(comment)
}

// 复制文本
private fun onCopyClicked(dismiss: () -> Unit, clipboard: Clipboard, comment: Comment) {
    dismiss()
    EventCenter.showToast("已复制")
    val nativeClip = clipboard.nativeClipboard
    // Copies only the comment's content as plain text, under the clip label 评论.
    val clip = ClipData.newPlainText("评论", comment.content)
    nativeClip.setPrimaryClip(clip)
}

// 举报评论（独立一组）
private fun onReportClicked(
    isReporting: BooleanFlag,
    scope: CoroutineScope,
    comment: Comment,
    dismiss: () -> Unit
) {
    // A second call while the flag is set returns without launching another request.
    if (isReporting.value) return
    isReporting.value = true

    scope.launch {
        try {
            // The success value is a boolean: true shows a success toast, false shows a warning; a
            // failure shows its message or a fallback text.
            CommentApi.reportComment(comment.id)
                .onSuccess { ok ->
                    if (ok) {
                        EventCenter.showToastSuccess("举报成功，感谢你的反馈")
                    } else {
                        EventCenter.showToastWarning("举报提交失败，请稍后重试")
                    }
                }
                .onFailure { e ->
                    EventCenter.showToastWarning(e.message ?: "举报失败")
                }
        } finally {
            // Runs after success, a false result or a failure alike, closing the menu and clearing
            // the flag so report becomes available again; it also runs if the coroutine is
            // cancelled.
            dismiss()
            isReporting.value = false
        }
    }
}
