package top.calmetra.cycapp.ui.player

/**
 * The state both player screens share. Duration is a long in milliseconds, while position is an
 * int.
 */
abstract class PlayerUiState {
    abstract val coverUrl: String

    abstract val currentItem: PlayerInfo?

    abstract val durationMs: Long

    abstract val episodes: List<SelectableVideoItem>

    abstract val isPlaying: Boolean

    abstract val playlist: List<Any?>

    abstract val position: Int

    abstract val sources: List<Any?>

    abstract val title: String
}
