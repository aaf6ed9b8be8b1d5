/*
 * Builds the player's danmaku settings dialog and a reusable toggleable filter icon, fills a lazy
 * list with cast devices, and adds thin helpers that read or write Compose state holders. The
 * dialog reads the filter set and danmaku config from PlayerUiState and writes each change back by
 * assigning a new value. Each slider callback replaces the whole config with a copy that changes
 * one field. The filter row adds or removes type keys in the blocked set.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import top.calmetra.cycapp.ui.common.clickableModifier

/**
 * 空字符串
 */
fun emptyText(): String {
    return ""
}

@Composable
fun PlayerDanmakuOptionsDialog(uiState: PlayerUiState) {
    BasePlayerDialog(uiState.showSourcePanel) {
        Box(
            modifier = Modifier.padding(vertical = 29.dp).width(IntrinsicSize.Max),
            contentAlignment = Alignment.TopStart,

            ) {
            // Laid under the title with BottomStart alignment, this 6dp bar becomes an underline;
            // the Box's IntrinsicSize.Max width keeps it as wide as the title text.
            Spacer(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(6.dp)
                    .background(Color(0xFFFC6A6A))
            )
            Text(
                "弹幕设置", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp
            )
        }
        // This weight spacer and the one after the Column share the free height equally, so the
        // settings block sits vertically centred.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start

        ) {
            // A null blocked set is shown as nothing blocked.
            val blocked = uiState.blockedDanmakuTypes ?: emptySet()
            DanmakuFilterRow(blocked) { checked, filterType ->
                val blockedTypes = uiState.blockedDanmakuTypes ?: emptySet()
                uiState.blockedDanmakuTypes = if (checked) {
                    blockedTypes + filterType.key
                } else {
                    blockedTypes - filterType.key
                }
            }
            DanmakuSliderItem(
                label = "弹幕大小",
                value = uiState.danmakuConfig.textSizeScale,
                range = 0f..2f,
            ) {
                // Assigning a new copy, rather than changing a field in place, is what gives the
                // state a new value to hand on.
                uiState.danmakuConfig = uiState.danmakuConfig.copy(textSizeScale = it)
            }
            DanmakuSliderItem(
                label = "不透明度",
                value = uiState.danmakuConfig.alpha,
            ) {
                uiState.danmakuConfig = uiState.danmakuConfig.copy(alpha = it)
            }
            // Arguments are passed by position here: callback first, then label, then current
            // value.
            DanmakuAreaSliderItem(
                {
                    uiState.danmakuConfig = uiState.danmakuConfig.copy(screenPart = it)
                },
                "显示区域",
                uiState.danmakuConfig.screenPart
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun DanmakuFilterItem(
    label: String,
    checked: Boolean,
    iconOf: (Checked: Boolean) -> Int,
    onToggle: (Checked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The item keeps no state of its own: a click reports the inverted value, and the icon and
        // colours change only when the caller passes a new checked value.
        Icon(
            painterResource(iconOf(checked)),
            null,
            modifier = Modifier
                .size(20.dp)
                .clickableModifier {
                    onToggle(!checked)
                }, tint = if (checked) {
                Color(0xFFFC6A6A)
            } else {
                Color.White
            }
        )
        Text(
            label,
            modifier = modifier,
            color = if (checked) {
                Color(0xFFFC6A6A)
            } else {
                Color.White
            },
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,

            )
    }
}

fun LazyListScope.populateDeviceList(
    castDevices: State<List<CastDevice>>,
    hasMoreFlow: MutableState<String>,
    uiState: PlayerUiState,
    castVM: CastVM,
    viewModel: BasePlayerScreenVM,
    hasCollectionsFlow: State<Set<String>>,
) {
    // The device list is read once, while the lazy content is built; each device becomes one row
    // that gets the same shared states and view models.
    val devicesList = readListState(castDevices)
    items(devicesList) { device ->
        LazyDeviceItem(
            device,
            hasMoreFlow,
            uiState,
            castVM,
            viewModel,
            hasCollectionsFlow,
        )
    }
}

fun convertToPlayerState(uiState: State<PlayerState>): PlayerState {
    return readPlayerState(uiState)
}

fun readStateValue(uiState: State<CastState>): CastState {
    return uiState.value
}

fun setStringState(str: MutableState<String>, v: String) {
    str.value = v
}

/**
 * Only forwards to setStringState; both write the holder's value directly.
 */
fun updateStringState(str: MutableState<String>, v: String) {
    setStringState(str, v)
}

fun readStringState(str: MutableState<String>): String {
    return str.value
}

fun readListState(castDevices: State<List<CastDevice>>): List<CastDevice> {
    return castDevices.value
}

/**
 * Passes the holder's current float to the callback once; later changes to the holder are not
 * forwarded.
 */
fun invokeWithFloatState(onChange: (Float) -> Unit, value: MutableFloatState) {
    onChange(value.floatValue)
}
