/*
 * Helpers for the player controls: the setters rebuild the danmaku config with one field replaced
 * and pass it to updateDanmakuConfig, the format functions turn millisecond values into text
 * through DurationFormatter, and two composables lay out the type-filter toggles and an option
 * list inside BasePlayerDialog. The setters read state.danmakuConfig and write back a whole new
 * copy rather than changing the current one.
 */
package top.calmetra.cycapp.ui.player

import formatter.DurationFormatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ka.TimePoint
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Replaces the fifth field of the danmaku config, keeping all others.
fun setDanmakuConfigComponent5(state: PlayerControlState, value: Float) {
    val config = state.danmakuConfig
    // Positional copy arguments follow the field declaration order, and any trailing field that is
    // not passed keeps its current value.
    state.updateDanmakuConfig(
        config.copy(config.component1(), config.component2(), config.component3(), config.component4(), value)
    )
}

// Replaces the eighth field of the danmaku config, keeping all others.
fun setDanmakuConfigComponent8(state: PlayerControlState, value: Float) {
    val config = state.danmakuConfig
    state.updateDanmakuConfig(
        config.copy(
            config.component1(), config.component2(), config.component3(), config.component4(),
            config.component5(), config.component6(), config.component7(), value,
        )
    )
}

// Replaces the seventh field of the danmaku config, keeping all others.
fun setDanmakuConfigComponent7(state: PlayerControlState, value: Float) {
    val config = state.danmakuConfig
    state.updateDanmakuConfig(
        config.copy(
            config.component1(), config.component2(), config.component3(), config.component4(),
            config.component5(), config.component6(), value,
        )
    )
}

/**
 * Holds a title above one row of toggles, with one toggle for each filter type.
 */
@Composable
fun DanmakuFilterItem(filterKeys: Set<String>, onFilterChange: (Boolean, DanmakuFilterType) -> Unit) {
    Column {
        Text(
            text = "\u6309\u7c7b\u578b\u5c4f\u853d",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            // Entries come in declaration order. A toggle is checked when filterKeys contains that
            // type's key, and its callback reports the new checked state together with the type.
            DanmakuFilterType.entries.forEach { type ->
                DanmakuFilterToggle(
                    title = type.title,
                    checked = filterKeys.contains(type.key),
                    icon = type.icon,
                    onCheckedChange = { onFilterChange(it, type) },
                )
            }
        }
    }
}

fun formatPositionText(state: PlayerControlState): String {
    // positionState holds milliseconds, so 90000 becomes a 90-second Duration before formatting.
    return DurationFormatter.format(state.positionState.longValue.toDuration(DurationUnit.MILLISECONDS))
}

fun formatDurationText(state: PlayerControlState): String {
    return DurationFormatter.format(state.durationState.longValue.toDuration(DurationUnit.MILLISECONDS))
}

fun toggleChecked(onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
    // Reports the inverted state, so a checked item passes false.
    onCheckedChange(!checked)
}

/**
 * Generic single-choice dialog. By default, itemContent ignores its Boolean argument and shows
 * each item's toString.
 */
@Composable
fun <T> PlayerOptionDialog(
    visible: MutableState<Boolean>,
    dismissOnSelect: Boolean = true,
    showIndicator: Boolean = false,
    itemContent: @Composable (T, Boolean) -> Unit = { item, _ -> Text(text = item.toString()) },
    title: String,
    options: List<T>,
    selected: T,
    onSelect: (T) -> Unit,
) {
    // The same visible state that BasePlayerDialog uses is also handed to the content, together
    // with dismissOnSelect.
    BasePlayerDialog(visible) {
        PlayerOptionDialogContent(
            dismissOnSelect,
            options,
            selected,
            visible,
            onSelect,
            itemContent,
            showIndicator,
            title,
        )
    }
}

fun formatTimePointText(timePoint: TimePoint): String {
    // timeMillis is read as milliseconds, the same way as the position and duration texts.
    return DurationFormatter.format(timePoint.timeMillis.toDuration(DurationUnit.MILLISECONDS))
}
