/*
 * Renders the player's option-picker dialog body, turns raw drag deltas into brightness,
 * volume-side or seek changes, and draws the highlight and action bar for a tapped danmaku. In the
 * dialog, the descending flag is shared by the header icon, the list builder and a collector that
 * scrolls back to the first row. In the gesture handler, the first drag samples settle dragType,
 * and later samples are routed by it. The popup reads state.selectedDanmaku and draws nothing
 * while it is null.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.LaunchCollectStateSkipInitValue
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.px2dp
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.common.toTriple

@Composable
fun ColumnScope.PlayerOptionDialogContent(
    list: List<Pair<String, Any>>,
    onSelect: (Any?) -> Unit,
    key: Any?,
    selectedState: MutableState<Any?>,
    onAction: (Any?, Any?, Any?, Any?) -> Unit,
    index: Int,
    title: String,
    showIcon: Boolean,
    spaceEvenly: Boolean
) {
    // This flag is shared by the header icon (which shows it and toggles it), populateDanmakuList
    // (which gets the flag itself) and the scroll-to-top collector below.
    val descending = rememberMutableStateOf { alwaysFalse() }
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // IntrinsicSize.Max makes the box as wide as the title, so the 6dp red bar drawn at its
        // bottom edge underlines exactly the title text.
        Box(
            modifier = Modifier.padding(vertical = 29.dp).width(IntrinsicSize.Max),
            contentAlignment = Alignment.TopStart
        ) {
            Spacer(
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(6.dp)
                    .background(Color(0xFFFC6A6A))
            )
            Text(
                title, color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        if (showIcon) {
            Icon(
                painter = painterResource(
                    id = if (getBooleanState(descending)) (R.drawable.ic_forward) else R.drawable.ic_reverse
                ),
                contentDescription = null,
                modifier = Modifier.size(size = 25.dp).alphaClickable(
                    onClick = { toggleBooleanState(descending) }
                ),
                tint = Color.White
            )
        }
    }
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        verticalArrangement = if (spaceEvenly) Arrangement.SpaceEvenly else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            populateDanmakuList(
                list,
                descending,
                key,
                selectedState,
                onSelect,
                onAction,
                index
            )
        }
    )
    // Keyed on Unit, so this runs once when the dialog first composes. indexOfFirst returns -1
    // when no option's value equals key, and then no scroll happens.
    LaunchedEffect(
        Unit,
        effect = {
            // Bring the currently selected option into view
            val selectedIndex = list.indexOfFirst { it.second == key }
            if (selectedIndex >= 0) listState.scrollToItem(selectedIndex)
        }
    )
    // Collects descending and jumps the list to item 0.
    LaunchCollectStateSkipInitValue(descending) {
        listState.scrollToItem(0)
    }
}

/**
 * Call once per drag sample, passing the same dragType holder through the whole gesture. While it
 * is None, the sample only classifies the gesture, and the state changes begin on later samples.
 */
fun handleDragGesture(
    densitySize: Long,
    dragType: MutableState<DragType>,
    dragStartPosition: Long,
    totalDelta: Long,
    delta: Long,
    maxProgressMs: Long,
    state: PlayerUiState
) {
    // Sizes and offsets come packed: x / width in the high 32 bits, y / height in the low 32 bits
    val width = (densitySize shr 32).toInt()
    // The mask keeps the low 32 bits. The unshifted Long would hold both values.
    val height = (densitySize and 0xFFFFFFFFL).toInt()
    // Positions and deltas hold Float bit patterns, so fromBits is needed. A plain toFloat() would
    // turn the raw bits into a meaningless number.
    val startX = Float.fromBits((dragStartPosition shr 32).toInt())
    val totalDeltaX = Float.fromBits((totalDelta shr 32).toInt())
    val totalDeltaY = Float.fromBits((totalDelta and 0xFFFFFFFFL).toInt())
    val deltaY = Float.fromBits((delta and 0xFFFFFFFFL).toInt())

    when (dragType.value) {
        DragType.Volume -> {
            if (startX > width / 2) {
                // Applies only to drags that started on the right half of the screen. deltaY /
                // height is a fraction of the screen, so with height 2400 a 240 px upward move
                // (deltaY −240) raises screenBrightness by 0.1, capped to 0..1.
                state.screenBrightness = (state.screenBrightness - deltaY / height).coerceIn(0.0f, 1.0f)
            }
        }

        DragType.Brightness -> {
            if (startX < width / 2) {
                // Applies only to drags that started on the left half. Moving up gives a positive
                // change, and the value accumulates in gestureStartValue, capped to 0..1.
                val brightnessChange = -deltaY / height
                state.gestureStartValue = (state.gestureStartValue + brightnessChange).coerceIn(0.0f, 1.0f)
            }
        }

        DragType.Seek -> {
            // A full-width horizontal drag maps to 480000 ms. With width 1080, totalDeltaX 270
            // gives 0.25 × 480000 = 120000 ms. This uses the total delta, so the offset is
            // measured from the drag start and is not summed across samples.
            val seekOffsetMs = (totalDeltaX / width * 60 * 8 * 1000).toLong()
            // These bounds keep maxProgressMs + seekOffsetMs within 0..duration.
            state.seekOffsetMs = seekOffsetMs.coerceIn(
                -maxProgressMs,
                state.duration.longValue - maxProgressMs
            )
        }

        DragType.None -> {
            when {
                // Horizontal needs more than 1/200 of the width across and less than 1/100 of the
                // height down. With width 1080 and height 2400, that is more than 5.4 px across
                // and less than 24 px down.
                abs(totalDeltaX) > width / 200f &&
                        abs(totalDeltaY) < height / 100f -> {
                    dragType.value = DragType.Seek
                }

                abs(totalDeltaX) < width / 200f &&
                        abs(totalDeltaY) > height / 100f -> {
                    dragType.value = if (startX > width / 2) DragType.Volume else DragType.Brightness
                }

                // Catches moves that are large on both axes. It uses integer division (1080 / 100
                // = 10), so dx 12, dy 30 with width 1080 and height 2400 lands here, and because
                // |dy| is larger, the gesture becomes vertical. A sample that fits no branch
                // leaves the type None, so classification is retried on the next sample.
                abs(totalDeltaX) > width / 100 && abs(totalDeltaY) > height / 100 -> {
                    dragType.value = if (abs(totalDeltaX) > abs(totalDeltaY)) DragType.Seek
                    else if (startX > width / 2) DragType.Volume else DragType.Brightness
                }
            }
        }
    }
}

@Composable
fun DanmakuPopup(
    state: PlayerUiState
) {
    val danmaku = state.selectedDanmaku ?: return
    // Recomputed only when the selection changes. The frame starts 16 px left of the danmaku rect
    // and is 32 px wider, so it has 16 px of margin on each side. The action bar is anchored at
    // the rect's left edge, just below its bottom.
    val (offset, size, textOffset) = remember(state.selectedDanmaku) {
        (IntOffset(danmaku.rect.left.toInt() - 16, danmaku.rect.top.toInt()) to Size(
            danmaku.rect.right - danmaku.rect.left + 16 * 2,
            danmaku.rect.bottom - danmaku.rect.top
        )).toTriple(IntOffset(danmaku.rect.left.toInt(), danmaku.rect.bottom.toInt()))
    }
    val clipboardManager = LocalClipboardManager.current
    val viewModel = getCurrentPlayerScreenVM()

    // The frame size is in pixels and is converted with px2dp, while offset takes raw pixels.
    Box(
        modifier = Modifier
            .offset {
                offset
            }
            .border(1.dp, Color.Red)
            .size(size.width.px2dp, size.height.px2dp)
    )

    Row(
        modifier = Modifier.offset {
            textOffset
        }.background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(20.dp))
            .border(1.dp, color = Color.White, RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = null,
            modifier = Modifier.size(36.dp).alphaClickable(
                onClick = {
                    copyDanmakuToClipboard(viewModel, clipboardManager)
                }
            ),
            tint = Color.White
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_report),
            contentDescription = null,
            modifier = Modifier.size(36.dp).alphaClickable(
                onClick = {
                    reportDanmaku(viewModel)
                }
            ),
            tint = Color.White
        )
    }
}
