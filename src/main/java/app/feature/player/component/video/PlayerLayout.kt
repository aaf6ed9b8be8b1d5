/*
 * Stacks the player chrome with a custom measure policy: top bar at the top, bottom bar at the
 * bottom, playback controls in a band between them, and a full-size overlay box holding buffering,
 * gesture and panel layers above everything. The band's measured height is written back into state
 * and passed to PlaybackControlButtons, so control sizing lags one pass behind layout. Back, toast
 * and pip actions are wired into the top bar here, and option panels are composed only while the
 * store reports a visible panel.
 */
package app.feature.player.component.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.ui.navigation.LocalNavigator
import cyc.feature.player.util.PlayerGestureState
import dev.chrisbanes.haze.HazeState
import composestate.getValue
import composestate.mutableDpStateOf
import composestate.setValue
import kotlin.math.max

@Composable
internal fun PlayerLayout(
    controlsStore: PlayerControlsStore,
    gestureState: PlayerGestureState,
    hazeState: HazeState,
    pipController: VideoControls,
    bottomBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable BoxScope.() -> Unit)? = null,
    displayCutoutHeight: Dp,
    navigationBarHeight: Dp
) {
    val navigator = LocalNavigator.current
    // Starts at 0.dp, so PlaybackControlButtons first receives zero; it is updated from inside
    // measurement once the band height is known.
    var buttonHeight by remember { mutableDpStateOf(0.dp) }
    // Top bar and bottom bar sit at the edges; the playback controls are centered between them
    // and shrink to the remaining space when they would overlap.
    val measurePolicy = remember(displayCutoutHeight, navigationBarHeight) {
        // Keyed on both inset heights so the policy, which captures them, is rebuilt whenever
        // either changes.
        MeasurePolicy { measurables, constraints ->
            val headerMeasurable = measurables[0]
            // Indices follow the child order in the Layout content below (0 top bar, 1 playback
            // controls, 2 bottom bar, 3 overlay box); reordering those children breaks this
            // mapping.
            val placeholderMeasurable = measurables[1]
            val bottomControlMeasurable = measurables[2]
            val rootMeasurable = measurables[3]
            // minHeight is dropped so header and footer keep their natural height instead of being
            // stretched by a tight incoming constraint.
            val headerPlaceable = headerMeasurable.measure(constraints.copy(minHeight = 0))
            val footerPlaceable = bottomControlMeasurable.measure(constraints.copy(minHeight = 0))
            val totalHeight = constraints.maxHeight
            val headerHeight = headerPlaceable.height
            val footerHeight = footerPlaceable.height
            val displayCutoutHeightInt = displayCutoutHeight.roundToPx()
            // The taller edge bar is reserved at both edges, keeping the middle band symmetric
            // about the vertical center.
            val headerWithFooterHeight = max(headerHeight, footerHeight)
            val navigationBarHeightInt = navigationBarHeight.roundToPx()
            // With totalHeight 1000, cutout 100, header 300, footer 200, nav 50: 500-50=450 is not
            // below 300-50=250, and 550 is not above 750, so both checks are false. With a 520
            // header, 450 < 470 makes this one true.
            val isCenterVerticalForControll = totalHeight / 2 - displayCutoutHeightInt / 2 < headerWithFooterHeight - navigationBarHeightInt
            val isCenterVerticalForHeader = totalHeight / 2 + displayCutoutHeightInt / 2 > totalHeight - headerWithFooterHeight + navigationBarHeightInt
            // In the overlap case the band fills the gap left between the two reserved edges,
            // clamped at 0; otherwise it is exactly the cutout height.
            val placeholderHeight2 = placeholderMeasurable.measure(
                if (isCenterVerticalForControll || isCenterVerticalForHeader) {
                    constraints.copy(
                        minHeight = 0,
                        maxHeight = (totalHeight - headerWithFooterHeight * 2 + navigationBarHeightInt * 2).coerceAtLeast(0)
                    )
                } else {
                    constraints.copy(minHeight = displayCutoutHeightInt, maxHeight = displayCutoutHeightInt)
                }
            )
            val rootPlaceable = rootMeasurable.measure(constraints)
            // This feeds buttonHeight, which the next composition passes to
            // PlaybackControlButtons.
            buttonHeight = placeholderHeight2.height.toDp()
            layout(constraints.maxWidth, totalHeight) {
                headerPlaceable.place(0, 0)
                footerPlaceable.place(0, totalHeight - footerHeight)
                placeholderHeight2.place(
                    0,
                    if (isCenterVerticalForControll || isCenterVerticalForHeader) {
                        headerWithFooterHeight - navigationBarHeightInt
                    } else {
                        (headerWithFooterHeight - navigationBarHeightInt + (totalHeight - headerWithFooterHeight * 2 + navigationBarHeightInt * 2 - placeholderHeight2.height) / 2)
                    },
                    zIndex = 5F
                )
                // zIndex 10 keeps the overlay box above the controls band (5) and the unindexed
                // edge bars.
                rootPlaceable.place(0, 0, zIndex = 10F)
            }
        }
    }
    Layout(
        content = {
            PlayerTopBar(
                controlsStore,
                pipController,
                {
                    // Back first closes an open panel and only leaves the screen when no panel is
                    // visible.
                    when (controlsStore.isPanelVisible) {
                        true -> controlsStore.hidePanel()
                        false -> navigator.pop()
                    }
                },
                {
                    EventCenter.showToast("此功能正在积极开发中,请等候后续更新")
                },
                {
                    // Does nothing when unsupported; otherwise it resumes playback and hides both
                    // the player's controls and pipController's controls.
                    if (pipController.isSupported) {
                        controlsStore.playerStore.player.play()
                        controlsStore.hideControls()
                        pipController.hideControls()
                    }
                }
            )
            PlaybackControlButtons(controlsStore, hazeState, buttonHeight)
            bottomBar()
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Children draw in order, so caller content sits above the gesture overlays and
                // below the panels.
                BufferingOverlay(controlsStore)
                GestureControlOverlay(controlsStore, gestureState)
                GestureSeekOverlay(controlsStore)
                content?.invoke(this)
                // Every panel gets the shared hazeState and is composed only while isPanelVisible
                // is true.
                if (controlsStore.isPanelVisible) {
                    SuperResolutionSamplePanel(controlsStore, hazeState)
                    DanmakuSettingsPanel(controlsStore, hazeState)
                    EpisodeSelectionPanel(controlsStore, hazeState)
                    DanmakuSendPanel(controlsStore, hazeState)
                    SpeedSelectionPanel(controlsStore, hazeState)
                    PlaySourceSelectionPanel(controlsStore, hazeState)
                }
            }
        },
        measurePolicy = measurePolicy,
        modifier = modifier.fillMaxSize()
    )
}
