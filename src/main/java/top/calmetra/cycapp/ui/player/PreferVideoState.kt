package top.calmetra.cycapp.ui.player

import top.calmetra.model.VideoItemData

/**
 * The related videos under the player: not asked for yet, loading, loaded or failed.
 */
sealed interface PreferVideoState {
    data object Default : PreferVideoState

    data object Loading : PreferVideoState

    data class Success(val data: List<VideoItemData>) : PreferVideoState

    data class Error(val error: Throwable? = null) : PreferVideoState
}
