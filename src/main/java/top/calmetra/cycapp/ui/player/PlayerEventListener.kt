/*
 * Bridges Media3 player events to playerState and the view model. onEvents acts only while the
 * current media item can be read, then checks three event groups in turn within the same call.
 * Playback-state changes drive auto-play, loading, end-of-video handling and advancing to the next
 * video. State and playing changes copy positions and flags into playerState, while timeline
 * changes and discontinuities refresh the duration and realign the danmaku player. Playback errors
 * set the dragging flag.
 */
package top.calmetra.cycapp.ui.player

import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener(
    private val viewModel: BasePlayerScreenVM<*, *>,
    private val playerState: PlayerUiState2
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        if (player.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                when (player.playbackState) {
                    Player.STATE_IDLE -> playerState.setAutoPlay(true)
                    Player.STATE_BUFFERING -> playerState.setAutoPlay(true)
                    Player.STATE_READY -> {
                        // This check runs once per loading cycle, because it is skipped while
                        // showLoading is true and showLoading is set true right after it.
                        if (!playerState.showLoading) {
                            // For example, a duration of 600000 ms and a videoStartTime of 595000
                            // ms give 5000, which is at most 10000, so the next video starts or,
                            // if there is none, playback seeks to 0.
                            if ((player.contentDuration - viewModel.videoStartTime) <= 10_000) {
                                // 离结束还有十秒自动跳下一集
                                if (viewModel.hasNextVideo) {
                                    viewModel.nextVideo()
                                } else {
                                    player.seekTo(0)
                                }
                            }
                            playerState.setShowLoading(true)
                        }
                        playerState.setAutoPlay(false)
                        playerState.setIsLongPressing(false)
                    }

                    Player.STATE_ENDED -> {
                        viewModel.saveLocalHistory(-1)
                        playerState.setIsFullscreen(false)
                        playerState.setIsControlsVisible(true)
                        viewModel.nextVideo()
                    }
                }
            }
            // EVENT_AVAILABLE_COMMANDS_CHANGED also belongs to the next group, so a single event
            // set can run both blocks.
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED,
                    Player.EVENT_AVAILABLE_COMMANDS_CHANGED
                )
            ) {
                playerState.bufferedMs.setLongValue(player.contentPosition)
                playerState.seekPositionMs.setLongValue(player.contentBufferedPosition)
                playerState.setIsFullscreen(player.isPlaying)
                if (player.isPlaying) {
                    playerState.setAutoPlay(false)
                }
            }
            if (events.containsAny(
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED,
                    Player.EVENT_AVAILABLE_COMMANDS_CHANGED
                )
            ) {
                // C.TIME_UNSET is replaced by 0, so the sentinel is never stored in progressMs.
                val totalDuration =
                    if (player.contentDuration != C.TIME_UNSET) player.contentDuration else 0L
                playerState.progressMs.setLongValue(totalDuration)
                viewModel.danmakuPlayer.seekTo(player.contentPosition)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        playerState.setIsDragging(true)
    }
}
