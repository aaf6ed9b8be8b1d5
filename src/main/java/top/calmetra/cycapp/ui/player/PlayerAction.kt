/*
 * Lists the one-off requests the player screen can raise: opening dialogs, showing a snackbar,
 * starting or stopping casting, and switching to a recommended video. Objects carry no data, while
 * data classes carry the comment, message, index or video id and name that the handler needs.
 */
package top.calmetra.cycapp.ui.player

import top.calmetra.model.CommentData

/**
 * Sealed, so a when over PlayerAction is checked for exhaustiveness.
 */
sealed class PlayerAction {
    data object ShowSendDanmakuDialog : PlayerAction()

    data object ShowDanmakuSettingDialog : PlayerAction()

    data object ShowSourcesDialog : PlayerAction()

    data object ShowEpisodesDialog : PlayerAction()

    data object ShowDownloadDialog : PlayerAction()

    data class ShowPermissionDialog(val index: Int) : PlayerAction()

    data object ShowCollectDialog : PlayerAction()

    data object ShowDetailDialog : PlayerAction()

    data object ShowCastDialog : PlayerAction()

    data class ShowSnackbar(val message: String) : PlayerAction()

    data class ShowCommentMenuDialog(val comment: CommentData.Comment) : PlayerAction()

    data object StartCasting : PlayerAction()

    data object StopCasting : PlayerAction()

    data class SwitchVideoFromRecommend(val videoId: Int, val videoName: String) : PlayerAction()

    data class ShowSubCommentDialog(val comment: CommentData.Comment) : PlayerAction()
}
