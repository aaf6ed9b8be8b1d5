/*
 * Shows a floating player panel that previews Anime4K super-resolution and switches it on or off.
 * The panel sizes its width from its height, then stacks a sample image above a description row
 * that holds the toggle button. The sample draws one image twice, with the left copy blurred and
 * dimmed so the two halves look different, and places a hazed divider bar on the seam. The button
 * reads the player's current state, flips it on the player, saves it through videoDataStore and
 * then hides the panel through controlsStore.
 */
package app.feature.player.component.video

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.icons.magic13Icon
import app.icons2.check18

import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonBrushes
import cyc.core.ui.component.Icon
import cyc.core.ui.component.Text
import androidx.compose.foundation.layout.PaddingValues
import cyc.core.ui.modifier.drawBorders
import cyc.core.ui.modifier.constrainedSize
import app.core.ui.util.hazeBackground
import cyc.data.videoDataStore

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import cyc.core.ui.util.brush.angledGradient

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.anime4k_sample

/**
 * Clips to the left half of whatever it is applied to. For a 300×200 box, the outline is the
 * rectangle from (0,0) to (150,200). Layout direction is ignored, so in right-to-left layouts it
 * still covers the physical left half.
 */
private val HalfLeftClipShape: Shape = object : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        return Outline.Rectangle(
            Rect(
                left = 0f,
                top = 0f,
                right = size.width * 0.5f,
                bottom = size.height,
            ),
        )
    }
}

/**
 * The visible flag is passed as a lambda, so PlayerFloatingPanel reads
 * controlsStore.isSuperResolutionVisible itself rather than this function reading it. The
 * constrainedSize lambda maps the incoming constraints to the ones the panel is measured with.
 */
@Composable
fun SuperResolutionSamplePanel(controlsStore: PlayerControlsStore, hazeState: HazeState) {
    PlayerFloatingPanel(
        visible = { controlsStore.isSuperResolutionVisible },
        onDismiss = controlsStore::hideSuperResolution,
        hazeState = hazeState,
        // Keeps the panel width at a fixed ratio of its height, within the width constraints.
        modifier = Modifier.fillMaxHeight(0.78f).constrainedSize { constraints ->
            when {
                // With a fixed height, the width is the height times 1.373, rounded, then clamped.
                // A maxHeight of 400 gives 549.2, which rounds to 549. If maxWidth is 500, the
                // width becomes 500 and the ratio is not kept.
                constraints.hasFixedHeight -> {
                    val targetWidth = (constraints.maxHeight * 1.373f).roundToInt()
                    val constrainedWidth = targetWidth.coerceIn(
                        constraints.minWidth,
                        constraints.maxWidth,
                    )
                    constraints.copy(
                        minWidth = constrainedWidth,
                        maxWidth = constrainedWidth,
                    )
                }

                // When the height can vary within bounds, the width range is the height range
                // scaled by 1.373, and each end is clamped separately to the incoming width range.
                // Because minHeight is at most maxHeight, and scaling, rounding and clamping keep
                // that order, the new minWidth never exceeds the new maxWidth. A minHeight of 0
                // keeps the incoming minWidth rather than forcing a zero width.
                constraints.hasBoundedHeight -> {
                    val minWidth = if (constraints.minHeight > 0) {
                        (constraints.minHeight * 1.373f).roundToInt()
                    } else {
                        constraints.minWidth
                    }
                    val maxWidth = if (constraints.maxHeight != Constraints.Infinity) {
                        (constraints.maxHeight * 1.373f).roundToInt()
                    } else {
                        constraints.maxWidth
                    }
                    constraints.copy(
                        minWidth = minWidth.coerceIn(
                            constraints.minWidth,
                            constraints.maxWidth,
                        ),
                        maxWidth = maxWidth.coerceIn(
                            constraints.minWidth,
                            constraints.maxWidth,
                        ),
                    )
                }

                else -> constraints
            }
        },
    ) {
        // Drawn first, so it sits under the Column. It is a faint white gradient at 0x33 alpha
        // (about 20%) that fades to zero along a 145-degree angle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.angledGradient(
                        arrayOf(0.0f to Color(0x33FFFFFF), 1.0f to Color(0x00FFFFFF)),
                        angle = 145f,
                    ),
                ),
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the image all the height left after the description row and the 10
            // dp spacing, so the text keeps its natural height.
            SampleImage(
                modifier = Modifier.fillMaxWidth().weight(1f),
            )

            SampleDescription(controlsStore = controlsStore)
        }
    }
}

@Composable
private fun SampleDescription(controlsStore: PlayerControlsStore) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isOn is read through .value at each use, so the label, icon, brush and click handler
        // each see the value at the moment they run.
        val player = controlsStore.playerStore.player
        val isOn = player.isSuperResolutionEnabled
        Column(
            modifier = Modifier.weight(1f).padding(top = 12.dp, bottom = 6.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "启用 Anime4K 实时超分辨率，使画面更加锐利清晰",
                color = Color(0xEBFFFFFF),
                style = TypographyHolder.typography.titleMedium,
            )
            Text(
                text = "此功能对配置要求较高，且可能发热严重",
                color = Color(0x99FFFFFF),
                style = TypographyHolder.typography.overlineMedium,
            )
        }
        // The background is brighter when the feature is on, with alpha going from 0.26 to 0.1.
        // When off, it goes from 0.03 to 0.08.
        val brush = Brush.angledGradient(
            arrayOf(
                0.0f to Color.White.copy(alpha = if (isOn.value) 0.26f else 0.03f),
                1.0f to Color.White.copy(alpha = if (isOn.value) 0.1f else 0.08f),
            ),
            angle = 145f,
        )
        // Keyed on brush, so a new ButtonBrushes is built whenever the brush differs from the one
        // in the previous composition.
        val buttonBrushes = remember(brush, null) { ButtonBrushes(brush, null) }
        Button(
            onClick = {
                controlsStore.coroutineScope.launch {
                    // The next value is read from isOn when the coroutine runs, not when the click
                    // is captured. The player changes first and the setting is stored second. If
                    // storing throws, the player keeps the new value and the panel stays open.
                    val nextEnabled = !isOn.value
                    player.setSuperResolutionEnabled(nextEnabled)
                    videoDataStore().setSuperResolutionEnabled(nextEnabled)
                    controlsStore.hideSuperResolution()
                }
            },
            modifier = Modifier.padding(end = 12.dp).height(34.dp),
            shape = ShapeTokensHolder.shapeTokens.pillShape,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            border = panelBorder,
            brushes = buttonBrushes,
            indication = OverlayStyles.indicationFactory,
        ) {
            // Label, colours and icon switch together. On shows the check icon at 15 dp with
            // brighter text, and off shows the magic icon at 13 dp in dimmer tones.
            Text(
                text = if (isOn.value) "已开启" else "开启",
                color = if (isOn.value) Color(0xEBFFFFFF) else Color(0x66FFFFFF),
                style = TypographyHolder.typography.overlineMedium,
            )
            Icon(
                imageVector = if (isOn.value) ComponentTokenHolder.componentTokens.disabled.check18 else ComponentTokenHolder.componentTokens.primary.magic13Icon,
                modifier = Modifier.size(if (isOn.value) 15.dp else 13.dp),
                tint = if (isOn.value) Color(0xCCFFFFFF) else Color(0x99FFFFFF),
            )
        }
    }
}

@Composable
private fun SampleImage(
    modifier: Modifier = Modifier,
) {
    // The border is applied before the clip, and the clip keeps the cropped images inside the
    // rounded radius14 corners.
    Box(
        modifier = modifier
            .border(
                1.2.dp,
                Color(0x33FFFFFF),
                ShapeTokensHolder.shapeTokens.radius14,
            )
            .clip(ShapeTokensHolder.shapeTokens.radius14),
        contentAlignment = Alignment.TopStart,
    ) {
        // This haze state belongs to the sample alone. The Box below registers as its source and
        // the divider at the end reads from it, so the divider's backdrop comes only from the
        // sample images.
        val hazeState = rememberHazeState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(state = hazeState),
            contentAlignment = Alignment.TopStart,
        ) {
            // The full, unblurred copy, which stays visible on the right half.
            Image(
                painter = painterResource(Res.drawable.anime4k_sample),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // This second copy uses the same painter, size and Crop scaling, so it lines up with
            // the first. Clipped to the left half, it is blurred by 2.5 dp and covered by a black
            // layer at 0x1A alpha (about 10%), which makes that half darker and softer than the
            // right.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(HalfLeftClipShape),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(Res.drawable.anime4k_sample),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .blur(2.5.dp),
                    contentScale = ContentScale.Crop,
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x1A000000)),
                )
            }
        }

        // Drawn after the image stack, so it lies on top. It is a 6 dp bar centred on the seam
        // between the two halves and spans the full height. Its backdrop comes from hazeState with
        // the given tints, and it has 1 dp faint borders on both sides.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(6.dp)
                .fillMaxHeight()
                .hazeBackground(
                    hazeState,
                    listOf(HazeTint(Color(0x7AFFFFFF))),
                    HazeTint(Color(0xFFEFEFEF)),
                )
                .drawBorders(
                    leftColor = Color(0x33FFFFFF),
                    leftWidth = 1.dp,
                    rightColor = Color(0x33FFFFFF),
                    rightWidth = 1.dp,
                ),
        )
    }
}
