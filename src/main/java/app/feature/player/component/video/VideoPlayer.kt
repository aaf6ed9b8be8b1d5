/*
 * Composes the video player screen: the video surface, danmaku layer and controls stacked in one
 * box, with an error overlay on top when loading fails. It reads the player and its load states
 * from PlayerStore and creates a retained PlayerControlsStore once. On every recomposition it
 * writes the current store, the bars controllers and the fullscreen flag into that store. The
 * picture-in-picture controller is kept in step with the player's aspect ratio and pause state.
 * Four load states are folded into one, and an error result shows ErrorOverlay, whose retry
 * reloads the video data and then calls playNext.
 */
package app.feature.player.component.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cyc.core.danmaku.DanmakuView
import cyc.core.player.Player
import cyc.core.player.PlayerView
import cyc.core.ui.LocalThemeColors
import cyc.core.ui.appTypography
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.Icon
import cyc.core.ui.component.Text
import cyc.core.ui.retained.rememberRetained
import cyc.core.ui.retained.rememberRetainedCoroutineScope
import cyc.core.ui.AppShapes
import app.core.ui.util.ConditionalLaunchedEffect
import app.core.ui.util.KeyChangeEffect
import app.core.ui.util.LocalBarsVisibility
import app.core.ui.util.LocalSystemBarsController
import app.data.domain.VideoId
import cyc.feature.player.PlayerStore

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource

import kotlinx.coroutines.launch

import app.state.LoadState2 as LoadState

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.ic_cloud_off_24px
import resources.player_change_source
import resources.player_change_source_hint
import resources.player_retry
import resources.player_retry_click
import resources.player_video_failed
import resources.player_video_failed_default

/**
 * The outer box adds status bar padding only when not fullscreen. The inner box fills the screen
 * in fullscreen, and otherwise takes the full width with a height set by the player's aspect
 * ratio.
 */
@Composable
internal fun VideoPlayer(
    videoId: VideoId,
    playerStore: PlayerStore,
    onPlaySourceChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val player = playerStore.player
    // The system bars follow the controls; the orientation (CycTheme's LocalBarsVisibility) is
    // fullscreen.
    val barsVisibility = LocalSystemBarsController.current
    val orientation = LocalBarsVisibility.current
    val scope = rememberRetainedCoroutineScope()
    val hazeState = remember { HazeState() }

    // The store is created only on the first composition, starting with controls visible if the
    // bars controller is visible. It is attached to the retained scope and then cast back to
    // PlayerControlsStore.
    val controlsStore: PlayerControlsStore = (rememberRetained { scopeProvider ->
        PlayerControlsStore(
            initialControlsVisible = barsVisibility.isVisible()
        ).also { it.attachScope(scopeProvider.scope) }
    } as PlayerControlsStore).apply {
        // The apply block runs on every recomposition, so these fields always hold the latest
        // values passed in and the latest composition locals.
        this.playerStore = playerStore
        screenOrientation = barsVisibility
        this.orientation = orientation
        // Read so that a turn of the screen (the activity keeps orientation changes) comes here.
        LocalConfiguration.current
        // The fullscreen flag is reset from orientation.isVisible() on each pass, so isFullscreen
        // below always follows that value.
        setFullscreen(orientation.isVisible())
    }
    // The controls hide the system bars with them; leaving the player shows them again.
    DisposableEffect(barsVisibility) { onDispose { barsVisibility.show() } }
    val pipController = rememberPictureInPictureController()

    // SideEffect runs after each successful composition, so the PiP controller always receives the
    // current aspect ratio.
    SideEffect {
        pipController.setProgress(player.aspectRatio.floatValue)
    }
    // Only while the PiP flag is true, the gestures are reconfigured each time the paused value
    // changes. They receive the playing state plus play and pause references.
    if (pipController.playbackState.value) {
        KeyChangeEffect(
            player.isPaused.value,
        ) {
            pipController.configureGestures(!player.isPaused.value, player::play, player::pause)
        }
    }

    // This effect is tied to the same PiP flag and starts playback through player.play().
    ConditionalLaunchedEffect(pipController.playbackState.value) {
        player.play()
    }

    // 非全屏时避开状态栏
    Box(
        modifier = if (!controlsStore.isFullscreen) modifier.statusBarsPadding() else modifier
    ) {
        // 跟随视频宽高比；全屏时铺满屏幕
        Box(
            modifier = if (controlsStore.isFullscreen) Modifier.fillMaxSize()
            else Modifier
                .fillMaxWidth()
                .aspectRatio(player.aspectRatio.floatValue)
        ) {
            // The draw order is video, then danmaku, then controls, then the error overlay. The
            // overlay fills the box and covers all three. The video reports its bounds to the PiP
            // controller and is the haze source for the controls' blur.
            PlayerView(
                player = player,
                modifier = Modifier
                    .fillMaxSize()
                    .withBoundsReporting(pipController)
                    .hazeSource(hazeState)
            )
            DanmakuView(
                player = playerStore.danmakuPlayer,
                modifier = Modifier.fillMaxSize()
            )
            PlayerControls(
                store = controlsStore,
                hazeState = hazeState,
                pipController = pipController,
            )
            // 错误提示：任一状态出错即为出错，其次为加载中、空闲，全部成功才算成功
            val states = arrayOf(
                playerStore.detailState,
                playerStore.sourceState,
                playerStore.playbackErrorState,
                getAsyncInternalErrorState(player),
            )
            // The first Error wins and ends the scan. For example, [Success, Loading, Error,
            // Success] gives that Error. [Success, Idle, Loading, Success] gives Loading, because
            // Loading outranks Idle. Four Successes give Success(Unit).
            var combined: LoadState<*>? = null
            var anyLoading = false
            var anyIdle = false
            var successCount = 0
            for (state in states) {
                when (state) {
                    is LoadState.Error -> {
                        combined = state
                        break
                    }
                    is LoadState.Loading -> anyLoading = true
                    is LoadState.Idle -> anyIdle = true
                    is LoadState.Success -> successCount++
                }
            }
            if (combined == null) {
                combined = when {
                    anyLoading -> LoadState.Loading
                    anyIdle -> LoadState.Idle
                    // Success is produced only when every state counted as Success. Any other
                    // leftover mix falls back to Idle.
                    successCount == states.size -> LoadState.Success(Unit)
                    else -> LoadState.Idle
                }
            }
            // Only an Error combined state draws the overlay. Loading, Idle and Success draw
            // nothing extra here.
            if (combined is LoadState.Error) {
                val msg = combined.message
                // The change-source hint appears only when loading the source itself failed.
                val hasSource = playerStore.sourceState is LoadState.Error
                // The action row is hidden only when details loaded but the source did not. For
                // example, detail Success with source Error gives false, while detail Error gives
                // true.
                val hasNext = playerStore.detailState !is LoadState.Success || playerStore.sourceState is LoadState.Success
                ErrorOverlay(
                    message = msg,
                    showHint = hasSource,
                    onHintClick = onPlaySourceChange,
                    showActions = hasNext,
                    onActionClick = {
                        scope.launch {
                            // Both steps run one after the other inside a single coroutine
                            // launched in the retained scope, so data loading comes before
                            // playNext.
                            playerStore.loadVideoData(videoId)
                            playerStore.playNext()
                        }
                    }
                )
            }
        }
    }
}

/**
 * 将播放器的内部错误转换为加载状态。
 */
@Composable
private fun getAsyncInternalErrorState(player: Player): LoadState<Unit> {
    // With no internal error this returns Success, so it never pushes the combined state toward
    // Loading or Idle.
    if (!player.hasInternalError.value) return LoadState.Success(Unit)
    val reason = player.internalError.value
    // A non-null reason is formatted into player_video_failed. A null reason uses
    // player_video_failed_default instead.
    val message = reason?.let {
        stringResource(Res.string.player_video_failed, it)
    } ?: stringResource(Res.string.player_video_failed_default)
    return LoadState.Error(message)
}

@Composable
private fun ErrorOverlay(
    message: String,
    showHint: Boolean,
    onHintClick: () -> Unit,
    showActions: Boolean,
    onActionClick: () -> Unit,
) {
    // The overlay fills the video box with an opaque background and centres its content both ways.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF202122))
            .padding(horizontal = 38.dp)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(Res.drawable.ic_cloud_off_24px),
            modifier = Modifier
                .size(28.dp)
                .padding(bottom = 8.dp)
        )
        // The message has its indent trimmed, is trimmed again, and has each newline replaced by
        // two spaces. Multi-line error text therefore flows into at most two lines, with an
        // ellipsis in the middle when it is too long.
        Text(
            message.trimIndent().trim().replace("\n", "  "),
            color = Color.White.copy(alpha = 0.66f),
            overflow = TextOverflow.MiddleEllipsis,
            maxLines = 2,
            style = appTypography.overline,
        )
        // The hint text and the change-source button both depend on showHint, so they always
        // appear together.
        if (showHint) {
            Text(
                text = stringResource(Res.string.player_change_source_hint),
                color = Color.White.copy(alpha = 0.4f),
                modifier = Modifier.padding(top = 2.dp),
                style = appTypography.labelMedium
            )
        }
        if (showActions) {
            Row(
                modifier = Modifier.padding(top = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top,
            ) {
                if (showHint) {
                    // The disabled colours come from the theme. The remember key includes them, so
                    // the ButtonColors object is rebuilt only when those theme colours change.
                    val disabledContainer = LocalThemeColors.current.disabledContainer
                    val disabledContent = LocalThemeColors.current.disabledContent
                    Button(
                        onClick = onHintClick,
                        shape = AppShapes.radius8,
                        colors = remember(disabledContainer, disabledContent) {
                            ButtonColors(Color(0x1FFFFFFF), Color.White, disabledContainer, disabledContent)
                        },
                        content = {
                            Text(
                                stringResource(Res.string.player_change_source),
                                modifier = Modifier.padding(vertical = 6.dp, horizontal = 16.dp),
                                style = appTypography.button
                            )
                        }
                    )
                }
                // The retry button uses the theme accent as its container colour, remembered
                // against the accent and the disabled colours.
                val accent = LocalThemeColors.current.accent
                val disabledContainer = LocalThemeColors.current.disabledContainer
                val disabledContent = LocalThemeColors.current.disabledContent
                // The retry button is always shown while showActions is true, whether or not the
                // change-source button is present.
                Button(
                    onClick = onActionClick,
                    shape = AppShapes.radius8,
                    colors = remember(accent, disabledContainer, disabledContent) {
                        ButtonColors(accent, Color.White, disabledContainer, disabledContent)
                    },
                    content = {
                        Text(
                            stringResource(
                                if (showHint) Res.string.player_retry
                                else Res.string.player_retry_click
                            ),
                            modifier = Modifier.padding(vertical = 6.dp, horizontal = 16.dp),
                            style = appTypography.button,
                        )
                    },
                )
            }
        }
    }
}
