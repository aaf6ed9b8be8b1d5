/*
 * Hosts one media3 PlayerView inside Compose and drives it from the current player screen view
 * model. The remembered view goes to AndroidView, and Compose effects keyed on player state
 * restart, pause or poll the player underneath. Each recomposition picks the overlays from
 * playerState flags, so view model state alone switches between the loading, poster, danmaku and
 * surface layers. While fullscreen, a polling loop writes player positions back into playerState
 * and local history.
 */
package top.calmetra.cycapp.ui.player

import android.content.IntentFilter
import android.util.Rational
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil3.compose.AsyncImage
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.compose.collectAsState
import top.calmetra.cycapp.ui.common.broadcastReceiver
import top.calmetra.cycapp.ui.common.keepScreenOn
import top.calmetra.cycapp.ui.player.ui.handlePlayerLifecycle
import top.calmetra.cycapp.ui.player.ui.handlePlayerVolumeKey
import top.calmetra.cycapp.utils.isPadMode

/**
 * Video surface with its overlays and playback effects. While [isCasting] the cast screen is shown
 * instead of the overlays.
 */
@UnstableApi
@Composable
fun PlayerView(modifier: Modifier = Modifier, isCasting: Boolean) {
    val context = LocalContext.current
    // Remembered, so this one PlayerView lives across recompositions and every effect below acts
    // on it; its own controller, artwork and buffering indicator are turned off, which leaves
    // those jobs to the Compose layers.
    val view = remember {
        PlayerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            useController = false
            artworkDisplayMode = PlayerView.ARTWORK_DISPLAY_MODE_OFF
            setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        }
    }
    val vm = getCurrentPlayerScreenVM()
    val screenState by vm.collectAsState()
    val playerState = vm.playerState
    // Created once and keeps the vm and playerState from the first composition; createPlayerView
    // and releasePlayer both receive this same instance.
    val listener = remember { PlayerEventListener(vm, playerState) }

    // 平板处理
    if (isPadMode()) {
        // The effect restarts only when the lock flag changes, and it does nothing when the flag
        // turns false.
        LaunchedEffect(playerState.isOrientationLocked) {
            // switch to fill mode for a moment, then restore the previous resize mode
            if (playerState.isOrientationLocked) {
                val resizeMode = view.resizeMode
                view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                delay(50)
                view.resizeMode = resizeMode
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The ratio passed here is a fixed 16:9, whatever the media is.
        val pipSourceModifier = PipHelper.pipSourceModifier(
            Modifier.fillMaxSize(),
            screenState,
            playerState,
            Rational(16, 9)
        )
        // The factory runs once per AndroidView node, and onRelease passes the view to
        // releasePlayer with the same listener the factory used.
        AndroidView(
            factory = { factoryContext ->
                createPlayerView(vm, context, listener, view, factoryContext)
            },
            modifier = pipSourceModifier,
            onRelease = { releasePlayer(vm, listener, it) }
        )
        if (isCasting) {
            CastScreen()
            // Keyed on Unit, so disposePlayerEffect runs once on entering the casting branch, and
            // its result acts as the dispose handler when casting ends.
            DisposableEffect(Unit) {
                disposePlayerEffect(view, this)
            }
        } else {
            if (playerState.isDragging) {
                LoadingOverlay(Modifier.fillMaxSize(), playerState)
            } else if (playerState.autoPlay) {
                // Only the two listed screen state types carry a poster; any other state gives
                // null, so no image is drawn.
                val posterImageUrl = when (val state = screenState) {
                    is LocalPlayerScreenState -> state.previewUrl
                    is PlayerScreenState -> state.info?.pic
                    else -> null
                }
                // The poster shows only while no loading is flagged.
                if (posterImageUrl != null && !playerState.showLoading) {
                    AsyncImage(
                        model = posterImageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                // Drawn after the poster, so the black fill covers it during a long press.
                if (playerState.isLongPressing) {
                    Spacer(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black))
                }
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    color = Color(0xFFFC6A6A),
                )
            }
            // While the editor flag is set, the receiver stays registered and neither DanmakuView
            // nor PlayerSurface is composed; each received intent goes to onPipIntent along with
            // the view and vm.
            if (playerState.showDanmakuEditor.value) {
                broadcastReceiver(
                    intentFilter = IntentFilter("com.yaxisvip.pubgtool.iueg.PLAYER_BOARD"),
                    onReceive = { intent -> onPipIntent(view, vm, intent) },
                )
            } else {
                // Skipped while dragging, because LoadingOverlay already covers that case above.
                if (!playerState.isDragging) {
                    if (vm.allowViewDanmaku) {
                        DanmakuView(Modifier.fillMaxSize(), playerState)
                    }
                    PlayerSurface(Modifier.fillMaxSize(), view, playerState)
                }
            }
            GestureOverlay(playerState)
            handlePlayerVolumeKey(playerState)
            handlePlayerLifecycle(view, playerState)
        }
    }

    if (playerState.isFullscreen) {
        keepScreenOn()
        LaunchedEffect(Unit) {
            // Runs until the effect is cancelled, which happens when isFullscreen turns false and
            // this branch leaves composition. With no player both values fall back to 0, and at
            // 500 ms per pass history is saved twice a second.
            repeat(Int.MAX_VALUE) {
                val contentPosition = view.player?.contentPosition ?: 0L
                playerState.bufferedMs.longValue = contentPosition
                vm.saveLocalHistory(contentPosition)
                playerState.seekPositionMs.longValue = view.player?.contentBufferedPosition ?: 0L
                delay(500)
            }
        }
    }

    // Reruns on each change of currentItem, and a null item leaves the player untouched. stop
    // drops the old item before the new URI is set, prepared and sought to screenState.durationMs,
    // and playWhenReady is false while muted.
    LaunchedEffect(screenState.currentItem) {
        val item = screenState.currentItem ?: return@LaunchedEffect
        playerState.isDragging = false
        view.player?.apply {
            playWhenReady = !playerState.isMuted
            stop()
            setMediaItem(MediaItem.fromUri(item.url))
            prepare()
            seekTo(screenState.durationMs)
        }
    }

    // pause the player while long pressing
    LaunchedEffect(playerState.isLongPressing) {
        // Only the change to true has an effect; when the press ends, nothing in this effect
        // resumes playback.
        if (playerState.isLongPressing) {
            view.player?.playWhenReady = false
        }
    }
}
