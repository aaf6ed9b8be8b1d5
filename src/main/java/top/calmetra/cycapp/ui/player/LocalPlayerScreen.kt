/*
 * Connects one player to LocalPlayerScreenVM. The view model supplies the episode list, the
 * selected episode's playerInfo and its start time. The screen loads each new playerInfo into the
 * player kept by rememberPlayer and sends positions back through syncHistory. Effects keyed on
 * playerInfo load the episode and attach the end listener. The saveProgress lambda is the only
 * path that writes progress, and it runs before a switch, at playback end and on leaving. The
 * speed is read from the view model when the screen enters composition.
 */
package top.calmetra.cycapp.ui.player

import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cyc.core.player.Player
import cyc.core.player.PlayerView
import cyc.core.player.rememberPlayer
import kotlin.time.Duration.Companion.milliseconds
import org.orbitmvi.orbit.compose.collectAsState
import theme2.getCurrentAppearance as appColors
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.clickableWithoutInteraction
import uri.parseUri

/**
 * Plays the downloaded episodes of one video (the route's video_id and video_index) from their
 * files, on the app's player, from the saved position; the list below switches episode.
 */
@Composable
fun LocalPlayerScreen(vm: LocalPlayerScreenVM = hiltViewModel()) {
    val navHostController = LocalNavController.current
    val context = LocalContext.current
    val state by vm.collectAsState()
    // Holds 1f until getSpeed returns, since produceState starts with its initial value.
    val speed by produceState(1f) { value = vm.getSpeed() }
    val player = rememberPlayer(looping = false, speed = speed, superResolution = false)
    val playerInfo = state.playerInfo

    // A new episode loads from its saved position; 0 (never played) and -1 (finished) start over.
    LaunchedEffect(playerInfo) {
        // playerInfo stays null until the view model has chosen an episode. The effect runs again
        // when playerInfo changes.
        if (playerInfo == null) return@LaunchedEffect
        // startTime is in milliseconds, so 90000 starts playback at 90 s.
        val startAt =
            if (state.startTime > 0) state.startTime.milliseconds else Player.DEFAULTS.defaultDuration
        player.load(uri = playerInfo.url.parseUri(), startAt = startAt, autoPlay = true)
    }
    // The position is saved under the episode playing, so before another one is selected, at
    // the end (then the next downloaded episode plays) and when the screen leaves; not before the
    // file's duration is known.
    val saveProgress = {
        val total = player.totalDuration.value
        if (vm.uiState().value.playerInfo != null && total.isPositive() && total.isFinite()) {
            // Reads vm.uiState().value at call time rather than the composed state, so the check
            // stays current when called from onDispose or the listener. Position and total are
            // sent as whole milliseconds.
            vm.syncHistory(player.currentPosition.value.inWholeMilliseconds, total.inWholeMilliseconds)
        }
    }
    // On each episode change, onDispose removes the old listener before the new one is added.
    DisposableEffect(playerInfo) {
        val listener = object : Player.PlayerListener {
            override fun onPlaybackEnded() {
                // Must run before nextVideo, because nextVideo changes the episode the save is
                // filed under.
                saveProgress()
                // If hasNextVideo is false, nothing further is loaded.
                if (vm.hasNextVideo) vm.nextVideo()
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    // Keyed on Unit, so this dispose runs only when the screen leaves composition, not on episode
    // changes.
    DisposableEffect(Unit) {
        onDispose { saveProgress() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors().background)
    ) {
        AppToolBar(
            title = state.title,
            textStyle = TextStyle(color = appColors().textPrimary, fontSize = 20.sp),
            navigationIcon = R.drawable.ic_back,
            onNavigationClick = { navHostController.popBackStack() },
        )
        // Tapping anywhere on the 16:9 box toggles play and pause. The play icon is drawn over the
        // video while isPaused is true.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(Color.Black)
                .clickableWithoutInteraction { player.togglePlayPause() },
            contentAlignment = Alignment.Center,
        ) {
            PlayerView(player = player, modifier = Modifier.fillMaxSize())
            if (player.isPaused.value) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = Color.White
                )
            }
        }
        // Empty until an episode has been loaded.
        Text(
            text = playerInfo?.title ?: "",
            modifier = Modifier.padding(15.dp),
            style = TextStyle(
                color = appColors().textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600
            )
        )
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // selectedIndex holds the episode's own index, as the list items do.
            items(state.videoList, key = { it.index }) { episode ->
                val selected = episode.index == state.selectedIndex
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickableWithoutInteraction {
                            // Saving comes first because saveProgress reads the current episode
                            // from the view model. Selecting first would file the position under
                            // the new episode.
                            saveProgress()
                            vm.selectIndex(episode.index)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = episode.name,
                        color = if (selected) appColors().primary else appColors().textPrimary,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // episode.size is shown in bytes through the platform's file-size formatter.
                    Text(
                        text = Formatter.formatFileSize(context, episode.size),
                        color = appColors().textSecondary,
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
    // Shows the messages the view model posts to its snackbarHostState.
    SnackbarHost(vm.snackbarHostState)
}
