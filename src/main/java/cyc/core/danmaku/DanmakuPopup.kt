/*
 * Shows a small floating action bar under a tapped danmaku item, offering copy, report and, for
 * two specific user ids, delete. DanmakuPopup computes an anchor point from the item's bounds,
 * hands it to DanmakuPopupPositioner and renders icon buttons inside the app's Popup. Each button
 * calls one of the private action functions below. Those functions do their work, either a
 * clipboard write or a DanmakuApi request launched in a coroutine, and then call the action
 * callback. Button colors come from actionButtonColors, which resolves an unspecified content
 * color against the theme.
 */
package cyc.core.danmaku

import android.content.ClipData
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToastWarning
import cyc.core.foundation.event.showToastSuccess
import cyc.core.foundation.event.showToast
import cyc.core.ui.LocalAppColors
import cyc.core.ui.LocalAppContentColor
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.RowContainer
import cyc.core.ui.component.containerShape
import cyc.core.ui.retained.rememberRetainedCoroutineScope
import cyc.data.accountStore
import cyc.data.api.DanmakuApi
import app.data.domain.Danmaku
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The popup itself only renders. onDismiss goes to the Popup, while onActionClick is invoked after
 * every button action, so the caller decides what happens once an action is taken.
 */
@Composable
internal fun DanmakuPopup(
    item: Danmaku,
    bounds: Rect,
    onDismiss: () -> Unit,
    onActionClick: () -> Unit
) {
    val density = LocalDensity.current
    val clipboard = LocalClipboard.current
    val scope = rememberRetainedCoroutineScope()
    // The session starts as null, so the delete button stays hidden until the account store emits
    // a session with a matching id.
    val authSessionState = accountStore().sessionFlow().collectAsStateWithLifecycle(initialValue = null)
    // The anchor is the bottom-center of the item. For example, bounds from x 100 to 300 with
    // bottom 50 give Offset(200, 50). It is recomputed only when bounds change.
    val anchorOffset = remember(bounds) {
        Offset(
            x = bounds.center.x,
            y = bounds.bottom
        )
    }
    // Keyed on density and anchor, so the same positioner instance is reused across recompositions
    // unless the item moves or density changes.
    val positionProvider = remember(density, anchorOffset) {
        DanmakuPopupPositioner(density, anchorOffset)
    }

    // A transparent scrim leaves the content behind the popup unobscured.
    cyc.core.ui.component.Popup(
        positionProvider = positionProvider,
        onDismiss = onDismiss,
        scrimColor = Color.Transparent
    ) {
        RowContainer(
            shape = containerShape,
            backgroundColor = Color(0xFF3C3D44),
            outerBorder = BorderStroke(1.dp, Color(0x4DFFFFFF)),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            contentPadding = PaddingValues(
                horizontal = 13.dp,
                vertical = 5.dp
            ),
        ) {
            // Every button uses a transparent container with a white icon and switches to the
            // theme's surface container colors while pressed.
            IconButton(
                size = 32.dp,
                onClick = { copyItem(clipboard, item, onActionClick) },
                colors = actionButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White,
                    //按下时候的颜色	pressedContainerColor	pressedContentColor
                    pressedContainerColor = LocalAppColors.current.surfaceContainer,
                    pressedContentColor = LocalAppColors.current.onSurfaceContainer,
                ),
            ) {
                Icon(
                    Icons.Outlined.ContentCopy,
                    contentDescription = null,
                )
            }
            //按钮
            IconButton(
                size = 32.dp,
                onClick = { reportItem(scope, onActionClick, item) },
                colors = actionButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White,
                    //按下时候的颜色	pressedContainerColor	pressedContentColor
                    pressedContainerColor = LocalAppColors.current.surfaceContainer,
                    pressedContentColor = LocalAppColors.current.onSurfaceContainer,
                ),
            ) {
                Icon(
                    Icons.Outlined.Flag,
                    contentDescription = null,
                )
            }
            val authSession = authSessionState.value
            val userId = authSession?.userId
            // Delete is offered only when a session exists and its userId equals one of these two
            // literal values. Any other user, or no session at all, sees only copy and report.
            if (authSession != null && (userId == 1 || userId == 178758)) {
                IconButton(
                    size = 32.dp,
                    onClick = { deleteItem(scope, onActionClick, item) },
                    colors = actionButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White,
                        //按下时候的颜色	pressedContainerColor	pressedContentColor
                        pressedContainerColor = LocalAppColors.current.surfaceContainer,
                        pressedContentColor = LocalAppColors.current.onSurfaceContainer,
                    ),
                ) {
                    Icon(
                        Icons.Outlined.Delete,
                        contentDescription = null,
                    )
                }
            }
        }
    }

}

// An unspecified content color is derived from the container color via the app theme.
@Composable
private inline fun actionButtonColors(
    containerColor: Color,
    contentColor: Color,
    pressedContainerColor: Color,
    pressedContentColor: Color
): ButtonColors {
    // When contentColor is Color.Unspecified, it is chosen by matching containerColor against
    // theme colors; for example, a primary container yields onPrimary. If nothing matches, it
    // falls back to LocalAppContentColor. Callers in this file pass white, so this branch is not
    // taken here.
    var resolvedContentColor = contentColor
    if (resolvedContentColor == Color.Unspecified) {
        val colors = LocalAppColors.current
        resolvedContentColor = when (containerColor) {
            colors.primary -> colors.onPrimary
            colors.surface -> colors.onSurface
            colors.surfaceVariant -> colors.onSurface
            colors.surfaceContainer -> colors.onSurface
            colors.background -> colors.onSurface
            else -> LocalAppContentColor.current
        }
    }
    // The ButtonColors instance is cached across recompositions and keyed on the two pressed
    // colors.
    return remember(pressedContainerColor, pressedContentColor) {
        ButtonColors(containerColor, resolvedContentColor, pressedContainerColor, pressedContentColor)
    }
}

/**
 * Puts the item text on the system clipboard as plain text through the Compose Clipboard's native
 * handle. The toast is raised before the clip is set, and the callback runs last.
 */
private fun copyItem(
    clipboard: Clipboard,
    item: Danmaku,
    onDismiss: () -> Unit
) {
    EventCenter.showToast("已复制")
    val clipData = ClipData.newPlainText("弹幕", item.content)
    clipboard.nativeClipboard.setPrimaryClip(clipData)
    onDismiss()
}

private fun reportItem(
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    item: Danmaku
) {
    // The request runs in the given scope, while onDismiss runs right away below, so the popup
    // closes without waiting. A success toast, or a warning carrying the error message, appears
    // when the Result arrives.
    scope.launch {
        DanmakuApi.reportDanmaku(item.id).onSuccess {
            EventCenter.showToastSuccess("举报成功，感谢你的反馈")
        }.onFailure { error ->
            EventCenter.showToastWarning("举报失败：${error.message}")
        }
    }
    onDismiss()
}

private fun deleteItem(
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    item: Danmaku
) {
    // Follows the same flow as reporting: the delete request is launched, the callback fires
    // immediately, and the outcome is reported only by toast. Nothing here removes the item from
    // any local list.
    scope.launch {
        DanmakuApi.deleteDanmaku(item.id).onSuccess {
            EventCenter.showToastSuccess("弹幕已删除")
        }.onFailure { error ->
            EventCenter.showToastWarning("弹幕删除失败：${error.message}")
        }
    }
    onDismiss()
}
