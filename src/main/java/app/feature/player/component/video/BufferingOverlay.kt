/*
 * Shows a dimmed full-size overlay with an animated loader and a status label while the player
 * reports buffering. BufferingOverlay reads the buffering flag and the buffer-speed state from the
 * player held by the controls store. It fades the overlay in over 250 ms and out over 200 ms.
 * Inside, BufferingContent gets the speed text and the fullscreen flag, and uses the flag to pick
 * the loader size, spacing and text style.
 */
package app.feature.player.component.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import composestate.BooleanReader
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.TypographyHolder
import cyc.core.ui.animation.SquircleLoader
import cyc.core.ui.component.AppText

// 播放器缓冲状态覆盖层：显示“缓冲中/加载中”。

// 覆盖层半透明背景色
private val BufferingScrimColor = Color(0x80000000)

// 缓冲覆盖层，缓冲时淡入显示，结束后淡出
@Composable
fun BufferingOverlay(
    controlsStore: PlayerControlsStore,
    modifier: Modifier = Modifier
) {
    val player = controlsStore.playerStore.player
    // This boolean alone decides visibility; AnimatedVisibility runs the fade whenever it changes.
    val buffering = player.isBuffering.readBuffering()
    // Only the state object is taken here; its value is read inside the animated content, so it is
    // only read while the overlay is composed.
    val bufferSpeedState = player.bufferSpeed

    AnimatedVisibility(
        visible = buffering,
        modifier = modifier.fillMaxSize(),
        enter = fadeIn(tween(250)),
        exit = fadeOut(tween(200))
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(BufferingScrimColor),
            contentAlignment = Alignment.Center
        ) {
            // The fullscreen flag doubles as the wide-layout switch, giving a larger loader,
            // thicker stroke, wider spacing and bigger text.
            BufferingContent(
                bufferSpeed = bufferSpeedState.readSpeedText(),
                isWideLayout = controlsStore.isFullscreen
            )
        }
    }
}

@Composable
private fun BufferingContent(bufferSpeed: String?, isWideLayout: Boolean) {
    val colorScheme = LocalColorScheme.current
    Column(
        verticalArrangement = Arrangement.spacedBy(if (isWideLayout) 18.dp else 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 动画加载圆环
        SquircleLoader(
            color1 = colorScheme.primary,
            color2 = Color(0x42FFFFFF),
            size = if (isWideLayout) 42.dp else 32.dp,
            strokeWidth = if (isWideLayout) 5.dp else 4.dp,
            durationMillis = 800
        )
        // A known speed gives "缓冲中… " plus the speed, e.g. "1.2 MB/s" yields "缓冲中… 1.2 MB/s"; a
        // null speed falls back to "加载中…" with no speed.
        val text = buildString {
            if (bufferSpeed != null) {
                append("缓冲中…")
                append(" ")
                append(bufferSpeed)
            } else {
                append("加载中…")
            }
        }
        AppText(
            text = text,
            color = Color(0xEBFFFFFF),
            style = if (isWideLayout) TypographyHolder.bodySmall else TypographyHolder.captionSmall
        )
    }
}

private fun BooleanReader.readBuffering(): Boolean {
    return value
}

/**
 * The value must be a String or null; any other type makes this cast throw ClassCastException.
 */
private fun State<*>.readSpeedText(): String? {
    return value as String?
}
