/*
 * Draws the bottom control bar of the player overlay, pinned to the bottom of the enclosing Box: a
 * time row made of a position label, a PlayerSeekBar and a second label, plus extra controls when
 * the layout allows. The layout is chosen by state.isOrientationLocked and isPadMode(). When both
 * are false, a single compact row holds the playerViewContent and the fullscreen toggle. Otherwise
 * those two move into a second row with the danmaku, play-source, speed and episode controls. Taps
 * are passed to helpers that take state, and seeking goes through seekDanmakuAndPlayer with the
 * view model.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.ui.PlayerView
import seekbar.AppIcons
import seekbar.PlayerSeekBar
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.noRippleClickable
import top.calmetra.cycapp.ui.common.px2dp
import top.calmetra.cycapp.ui.common.rememberDerivedStateOf
import top.calmetra.cycapp.utils.isPadMode

@Composable
fun BoxScope.PlayerControlBottomView(
    state: PlayerUiState2,
    view: PlayerView,
    appIcons: AppIcons
) {
    val vm = getCurrentPlayerScreenVM()
    // The labels are read through delegated derived state. stateText is built from appIcons and
    // replaces the position label only while the seek bar reports dragging.
    val selectedText by rememberDerivedStateOf { formatCurrentPosition(state) }
    val selectedLabel by rememberDerivedStateOf { formatDuration(state) }
    val stateText by rememberDerivedStateOf { formatMillis(appIcons) }
    
    // A locked orientation gets larger sizes throughout: 25dp padding, 16sp text and 30dp icons,
    // against 12dp, 13sp and 24dp otherwise.
    val paddingDimen = if (state.isOrientationLocked) {
        25.dp
    } else {
        12.dp
    }
    val fontSize = if (state.isOrientationLocked) {
        16.sp
    } else {
        13.sp
    }
    val iconSize = if (state.isOrientationLocked) {
        30.dp
    } else {
        24.dp
    }
    
    // The vertical gradient runs from transparent to 80% black, so the white labels stay legible
    // over bright video. The outer padding is applied before the inset padding.
    Column(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .noRippleClickable {}
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.8f)
                    )
                )
            )
            .padding(paddingDimen)
            .let {
                when {
                    // On pad layouts the system-bar insets are also added, which keeps the
                    // controls clear of the status and navigation bars.
                    isPadMode() -> it.windowInsetsPadding(WindowInsets.systemBars)
                    else -> it
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // movableContentOf lets this content move between the compact row and the second row when
        // the layout flips, keeping its composition state. Because remember has no keys, the
        // lambda keeps the view and state captured on first composition.
        val playerViewContent = remember {
            movableContentOf {
                composePlayerView(view, state)
            }
        }
        // Takes the icon size as a parameter, so each call site passes the current iconSize rather
        // than a captured one.
        val fullscreenToggleContent = remember {
            movableContentOf { size: Dp ->
                fullscreenToggleIcon(state, size)
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            when {
                // This condition and the one guarding the second row are exact opposites. So
                // playerViewContent and fullscreenToggleContent are each emitted at most once per
                // composition, as movable content requires.
                !state.isOrientationLocked && !isPadMode() -> playerViewContent()
                else -> {}
            }
            
            val textMeasurer = rememberTextMeasurer()
            // Width of the widest possible time label, so the labels keep a fixed size
            val fixedWidth = remember(fontSize, textMeasurer, state.progressMs.longValue) {
                val text = when {
                    state.progressMs.longValue.milliseconds < 3600.seconds -> " 88:88"
                    else -> " 88:88:88"
                }
                textMeasurer.measure(
                    text,
                    TextStyle(
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold
                    )
                ).multiParagraph.width
            }.px2dp
            
            Text(
                text = when {
                    // While dragging, the label previews the drag position from appIcons instead
                    // of the current playback position.
                    appIcons.isDragging() -> stateText
                    else -> selectedText
                },
                color = Color.White,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.width(fixedWidth),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            // The first argument is a callback that runs seekDanmakuAndPlayer with the current
            // appIcons, state, view and vm whenever PlayerSeekBar calls it. weight(1f) gives the
            // bar all the row width left over after the two fixed-width labels and the optional
            // items.
            PlayerSeekBar(
                {
                    seekDanmakuAndPlayer(appIcons, state, view, vm)
                },
                appIcons,
                state,
                Modifier
                    .weight(1f)
                    .height(20.dp)
            )
            Text(
                text = selectedLabel,
                color = Color.White,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.width(fixedWidth),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            when {
                !state.isOrientationLocked && !isPadMode() -> fullscreenToggleContent(iconSize)
                else -> {}
            }
        }
        
        when {
            // Expanded layout: a 20dp gap, then a second row that holds the movable content
            // together with the danmaku and panel controls.
            state.isOrientationLocked || isPadMode() -> {
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(29.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    playerViewContent()
                    when {
                        // Shown only when the view model allows viewing danmaku. The drawable
                        // follows isDanmakuVisible, and a tap calls toggleStateFlag with state.
                        vm.allowViewDanmaku -> Icon(
                            painter = painterResource(
                                if (state.isDanmakuVisible) R.drawable.ic_bar_danmaku_open
                                else R.drawable.ic_bar_danmaku_closed
                            ),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier
                                .size(iconSize)
                                .alphaClickable { toggleStateFlag(state) }
                        )
                        else -> {}
                    }
                    when {
                        // The settings icon and the input pill appear only when danmaku is both
                        // allowed and visible.
                        vm.allowViewDanmaku && state.isDanmakuVisible -> {
                            Icon(
                                painter = painterResource(R.drawable.ic_danmaku_setting),
                                contentDescription = null,
                                tint = Color.White,
                                modifier = Modifier
                                    .size(iconSize)
                                    .alphaClickable { showDanmakuSettingsPanel(state) }
                            )
                            when {
                                // The input pill takes weight(1f), which pushes the remaining
                                // items to the right edge. Tapping it opens the input panel rather
                                // than taking text in place.
                                vm.allowSendDanmaku -> Text(
                                    text = "输入你想发的弹幕吧",
                                    color = Color(0xFFD9D9D9),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    modifier = Modifier
                                        .weight(1f)
                                        .background(
                                            color = Color(0x7FFFFFFF),
                                            shape = CircleShape
                                        )
                                        .padding(
                                            horizontal = 16.dp,
                                            vertical = 4.dp
                                        )
                                        .alphaClickable { showDanmakuInputPanel(state) }
                                )
                                else -> Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                        else -> Spacer(modifier = Modifier.weight(1f))
                    }
                    when {
                        // The play-source entry is shown only when vm.allowUpdateCode is true.
                        vm.allowUpdateCode -> Text(
                            text = "播放源",
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.alphaClickable { showPlaySourcePanel(state) }
                        )
                        else -> {}
                    }
                    // The speed and episode entries are always shown in this row. Each opens its
                    // panel through a helper that takes state.
                    Text(
                        text = "倍速",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.alphaClickable { showSpeedPanel(state) }
                    )
                    Text(
                        text = "选集",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.alphaClickable { showEpisodeListPanel(state) }
                    )
                    // The fullscreen toggle ends the row. This is its only call in this layout,
                    // since the compact row skipped it.
                    fullscreenToggleContent(iconSize)
                }
            }
        }
    }
}
