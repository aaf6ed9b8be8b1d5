/*
 * Backs a Compose video player screen built on Media3: it handles seek gestures, builds and
 * releases the ExoPlayer behind a PlayerView, pauses playback while an effect is active, forwards
 * picture-in-picture intents and draws the top control bar. A seek gesture starts in
 * handleSeekDrag, which records the start point and playback position in shared MutableState
 * holders. Elsewhere the drag builds up playerState.seekOffsetMs, and onSeekDragStopped adds that
 * offset to the recorded position and seeks both the video player and the danmaku player.
 * createPlayerView attaches a new player and listener to the view, and releasePlayer must later
 * receive that same listener to detach it. The small read and set functions only unwrap or assign
 * Compose state values.
 */
package top.calmetra.cycapp.ui.player

import android.content.Context
import android.content.Intent

import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.orbitmvi.orbit.compose.collectAsState

import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.clickableWithFlag
import top.calmetra.cycapp.ui.common.currentActivity

import formatter.DurationFormatter

/**
 * Drags that start within 100px of the top or bottom edge while the orientation is fixed
 * are only flagged; any other drag records its start point and the current position.
 */
fun handleSeekDrag(
    playerState: PlayerState,
    sizeState: MutableState<IntSize>,
    dragAmountState: MutableState<Offset>,
    startOffsetState: MutableState<Offset>,
    startPositionState: MutableState<Long>,
    edgeDragState: MutableState<Boolean>,
    offset: Offset,
) {
    // Edge zones apply only when the orientation is fixed; with a height of 1080, a touch at y =
    // 1000 gives 1080 - 1000 = 80, which is under 100, so the drag is only flagged.
    if (playerState.isOrientationFixed && (offset.y < 100F || sizeState.value.height - offset.y < 100F)) {
        setFlag(edgeDragState, true)
    } else {
        setFlag(edgeDragState, false)
        // Resets the accumulated drag so each new gesture measures from zero instead of from the
        // previous drag's leftover amount.
        dragAmountState.value = Offset.Zero
        startOffsetState.value = offset
        // Snapshots the playback position at the start of the drag; onSeekDragStopped adds
        // seekOffsetMs to this value and not to the live position.
        startPositionState.value = playerState.positionMs.longValue
    }
}

fun isSeekForward(playerState: PlayerState): Boolean {
    // A zero offset counts as not forward.
    return playerState.seekOffsetMs > 0L
}

fun readPlayerScreenState(state: State<PlayerScreenState>): PlayerScreenState {
    return state.value
}

fun onSeekDragStopped(
    dragTypeState: MutableState<DragType>,
    playerState: PlayerState,
    startPositionState: MutableState<Long>,
    view: PlayerView,
    vm: BasePlayerScreenVM,
    velocity: Velocity,
) {
    // Only Seek drags change playback; any other drag type just falls through to the reset below.
    if (dragTypeState.value == DragType.Seek) {
        // The target is clamped between 0 and progressMs: starting at 30000 with an offset of
        // -45000 gives -15000, which becomes 0.
        val target = (playerState.seekOffsetMs + startPositionState.value)
            .coerceIn(0L, playerState.progressMs.longValue)
        // With no player attached the video seek is skipped, but the danmaku player below is still
        // moved and started.
        view.player?.apply {
            seekTo(target)
            playWhenReady = true
        }
        val danmakuPlayer = vm.danmakuPlayer
        // Keeps the danmaku in step with the video by seeking it to the same clamped target and
        // then restarting it.
        danmakuPlayer.seekTo(target)
        danmakuPlayer.start()
        // Clears the offset so the next gesture, and any label built from formatSeekOffset, starts
        // from zero.
        playerState.seekOffsetMs = 0L
    }
    // Runs for every drag type, so the gesture state always returns to None when a drag ends.
    dragTypeState.value = DragType.None
}

fun readSeekForward(state: State<Boolean>): Boolean {
    return state.value
}

@OptIn(UnstableApi::class)
fun createPlayerView(
    vm: BasePlayerScreenVM,
    context: Context,
    listener: PlayerEventListener,
    view: PlayerView,
    it: Context,
): PlayerView {
    // OkHttp is the network source in both branches; the local branch wraps it and the remote
    // branch places the cache in front of it.
    val upstreamFactory = OkHttpDataSource.Factory(vm.okHttpClient)
    // Local media is read directly, remote media goes through the media cache
    val dataSourceFactory: DataSource.Factory = if (vm.isLocal) {
        // DefaultDataSource reads file, asset and content URIs itself and hands other schemes to
        // the OkHttp upstream.
        DefaultDataSource.Factory(context, upstreamFactory)
    } else {
        // Reads come from vm.media3Cache when the data is already cached, and the upstream fetches
        // and fills the cache on a miss.
        CacheDataSource.Factory()
            .setCache(vm.media3Cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
    }
    // Media sources are built through the chosen data source factory, so every item played by this
    // player goes through it.
    val player: Player = ExoPlayer.Builder(context)
        .setMediaSourceFactory(DefaultMediaSourceFactory(context).setDataSourceFactory(dataSourceFactory))
        .build()
    // The listener added here is the one that releasePlayer removes, so callers must pass the same
    // instance to both.
    player.addListener(listener)
    view.player = player
    return view
}

fun updateSize(sizeState: MutableState<IntSize>, size: IntSize) {
    sizeState.value = size
}

fun formatSeekOffset(playerState: PlayerState): String {
    // The sign is dropped here, so the direction must be shown separately, for example through
    // isSeekForward.
    return DurationFormatter.format(abs(playerState.seekOffsetMs).toDuration(DurationUnit.MILLISECONDS))
}

fun releasePlayer(vm: BasePlayerScreenVM, listener: PlayerEventListener, it: PlayerView) {
    val player = it.player
    if (player != null) {
        // Position and duration are read and sent to the history before the player is stopped and
        // released.
        vm.syncHistory(player.contentPosition, player.contentDuration)
        player.stop()
        player.removeListener(listener)
        player.release()
    }
    // The view's player is cleared even when it was already null, so a later call finds no player
    // to release.
    it.player = null
}

fun getStringValue(state: State<String>): String {
    return state.value
}

/**
 * Pauses the player while the effect is active and restores its previous play state on dispose.
 */
fun pausePlayerWhileActive(view: PlayerView, scope: DisposableEffectScope): DisposableEffectResult {
    // Saves the previous play intent, or false when no player exists, so it can be put back on
    // dispose.
    val playWhenReady = view.player?.playWhenReady ?: false
    view.player?.playWhenReady = false
    return scope.onDispose {
        // view.player is looked up again at dispose time, so if the player was swapped in the
        // meantime, the new player gets the saved value.
        view.player?.playWhenReady = playWhenReady
    }
}

fun getBooleanValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun onPipIntent(view: PlayerView, vm: BasePlayerScreenVM, it: Intent) {
    PipHelper.handlePipAction(it, view, vm)
}

fun setFlag(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

@Composable
fun BoxScope.PlayerControlTopView(playerState: PlayerState) {
    // The fixed orientation gets larger text, padding and icons than the other case.
    val fontSize = if (playerState.isOrientationFixed) 20.sp else 18.sp
    val padding = if (playerState.isOrientationFixed) 25.dp else 12.dp
    val iconSize = if (playerState.isOrientationFixed) 30.dp else 24.dp
    val activity = currentActivity
    val navController = LocalNavController.current
    val vm = getCurrentPlayerScreenVM()
    val screenState = vm.collectAsState()

    // The background fades from 80% opaque black at the top to transparent below.
    Column(
        modifier = Modifier
            .align(Alignment.TopStart)
            .fillMaxWidth()
            .clickableWithFlag { consumeClick() }
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = 0.8F),
                        Color.Transparent,
                    ),
                ),
            )
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize)
                    .alphaClickable {
                        onBackClick(playerState, navController)
                    },
                tint = Color.White,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Shows an empty string when there is no current item or when its title is null; the
            // marquee scrolls titles that are wider than the weighted space.
            Text(
                text = readScreenState(screenState).currentItem?.title.orEmpty(),
                color = Color.White,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                modifier = Modifier
                    .weight(1F)
                    .basicMarquee(),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(25.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The aspect button appears only when the orientation is fixed.
                if (playerState.isOrientationFixed) {
                    Icon(
                        painter = painterResource(R.drawable.ic_aspect),
                        contentDescription = null,
                        modifier = Modifier
                            .size(iconSize)
                            .alphaClickable {
                                onAspectClick(playerState)
                            },
                        tint = Color.White,
                    )
                }
                // The cast button appears only when the view model allows casting.
                if (vm.allowCast) {
                    Icon(
                        painter = painterResource(R.drawable.ic_castscreen),
                        contentDescription = null,
                        modifier = Modifier
                            .size(iconSize)
                            .alphaClickable {
                                onCastClick(playerState, vm)
                            },
                        tint = Color.White,
                    )
                }
                // The picture-in-picture button is always shown and acts on the current activity.
                Icon(
                    painter = painterResource(R.drawable.ic_picture),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize)
                        .alphaClickable {
                            onPipClick(activity)
                        },
                    tint = Color.White,
                )
            }
        }
    }
}

fun createZeroOffset(): Offset = Offset.Zero

fun readScreenState(state: State<PlayerScreenState>): PlayerScreenState {
    return state.value
}
