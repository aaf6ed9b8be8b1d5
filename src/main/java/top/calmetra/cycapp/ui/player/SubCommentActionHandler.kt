/*
 * Handles player actions by showing a snackbar with the message of each ShowSnackbar action. Every
 * other action kind is ignored.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.material3.SnackbarHostState

/**
 * 根据播放器动作显示 Snackbar。
 */
internal class SubCommentActionHandler(
    private val snackbar: SnackbarHostState,
) {
    suspend fun handle(action: PlayerAction) {
        when (action) {
            is PlayerAction.ShowSnackbar -> {
                // showSnackbar suspends until the snackbar is dismissed, so handle returns only
                // then.
                snackbar.showSnackbar(action.message)
                return
            }
            else -> {}
        }
    }
}
