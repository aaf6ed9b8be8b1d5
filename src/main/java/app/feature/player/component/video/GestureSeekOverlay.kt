/*
 * Draws a dimmed full-screen overlay during a seek gesture, showing the current and total time
 * above a thin progress track. GestureSeekOverlay reads visibility flags, the position and the
 * player's total duration from the PlayerControlsStore, and fades the overlay in and out.
 * ProgressContent turns those durations into a fill fraction and picks sizes for the fullscreen or
 * windowed layout. Nothing here writes to the store.
 */
package app.feature.player.component.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cyc.core.player.Player
import cyc.core.ui.FontTokens
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import cyc.core.ui.getLocalColorScheme
import app.text.formatDuration
import app.text.isPositiveDuration
import kotlin.time.Duration

private val scrimColor = Color(0xE61B1B1B)
private val trackColor = Color(0x33FFFFFF)
private val durationColor = Color(0xE6FFFFFF)

@Composable
fun GestureSeekOverlay(controlsStore: PlayerControlsStore, modifier: Modifier = Modifier) {
	with(controlsStore) {
		val totalDuration by playerStore.player.totalDuration
		// Shown only while progress is requested, the position is finite and the controls are not
		// locked. It fades in over 250 ms and out over 200 ms.
		AnimatedVisibility(
			visible = isProgressVisible && !Player.DEFAULTS.isInfinite(position) && !isLocked,
			modifier = modifier.fillMaxSize(),
			enter = fadeIn(tween(250)),
			exit = fadeOut(tween(200)),
		) {
			Box(
				modifier = Modifier.fillMaxSize().background(scrimColor),
				contentAlignment = Alignment.Center,
			) {
				ProgressContent(controlsStore, position, totalDuration)
			}
		}
	}
}

@Composable
private fun ProgressContent(
	controlsStore: PlayerControlsStore,
	position: Duration,
	totalDuration: Duration,
	modifier: Modifier = Modifier,
) {
	val colors = getLocalColorScheme().current
	// The fraction is position over total in milliseconds, clamped to 0..1. For example, 30 s of
	// 120 s gives 30000/120000 = 0.25, a quarter-filled track. An infinite or non-positive total
	// gives 0 instead of dividing by it.
	val fraction = if (Player.DEFAULTS.isInfinite(totalDuration) || totalDuration <= Duration.ZERO) {
		0f
	} else {
		(position.inWholeMilliseconds.toFloat() / totalDuration.inWholeMilliseconds).coerceIn(0f, 1f)
	}
	val currentText = formatDuration(position)
	// Only the position decides whether hours are included. A 1:02:00 position in windowed mode
	// sets this flag, so the time slot grows to 62 dp.
	val includeHours = position.inWholeHours > 0
	val totalText = formatDuration(totalDuration)
	val isFullscreen = controlsStore.isFullscreen
	// Minimum width reserved for the current time, so the "/ total" text keeps its place as the
	// digits change. Fullscreen mode and hour-length times each widen it.
	val timeMinWidth = when {
		isFullscreen && includeHours -> 86.dp
		isFullscreen -> 70.dp
		includeHours -> 62.dp
		else -> 50.dp
	}
	val pillShape = ShapeTokensHolder.shapeTokens.pillShape

	Column(
		modifier = modifier.padding(10.dp),
		verticalArrangement = Arrangement.spacedBy(if (isFullscreen) 18.dp else 10.dp),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Row(
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(
				currentText,
				modifier = Modifier.widthIn(min = timeMinWidth),
				style = if (isFullscreen) TextStyle(
					brush = colors.accentBrush,
					fontSize = 23.sp,
					fontWeight = FontTokens.fontWeights.semiBold,
					lineHeight = 22.sp
				) else TypographyHolder.typography.titleMedium.copy(brush = colors.accentBrush)
			)
			Text(
				text = "/ $totalText",
				color = durationColor,
				style = if (isFullscreen) TextStyle(
					fontSize = 19.sp,
					fontWeight = FontTokens.fontWeights.semiBold,
					lineHeight = 22.sp
				) else TypographyHolder.typography.bodyMedium
			)
		}
		// The track is 194 by 4 dp in fullscreen and 141 by 3 dp otherwise, clipped to the pill
		// shape.
		Box(
			Modifier.width(if (isFullscreen) 194.dp else 141.dp)
				.height(if (isFullscreen) 4.dp else 3.dp)
				.clip(pillShape).background(trackColor),
			contentAlignment = Alignment.TopStart
		) {
			// At zero the fill box is skipped, leaving only the bare track.
			if (fraction > 0f) {
				Box(
					Modifier.fillMaxWidth(fraction).fillMaxHeight()
						.background(brush = colors.accentBrush, shape = pillShape)
				)
			}
		}
	}
}
