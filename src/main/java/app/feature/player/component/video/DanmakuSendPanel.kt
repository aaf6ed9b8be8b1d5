/*
 * Builds the danmaku send panel shown over fullscreen video. Its visibility and dismissal come
 * from PlayerControlsStore, and it holds a single-line text input and a send button. The send runs
 * in a coroutine through the controls store's player store, then clears the field and hides the
 * panel, in that order.
 */
package app.feature.player.component.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cyc.core.danmaku.DanmakuStyle
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Button
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import cyc.core.ui.retained.rememberRetainedCoroutineScope
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.launch

/**
 * The fullscreen danmaku input: a line of text sent at the playhead in the first preset colour;
 * the panel closes once the send returns.
 */
@Composable
internal fun DanmakuSendPanel(controlsStore: PlayerControlsStore, hazeState: HazeState) {
    // Visibility is passed as a lambda, so the panel reads the store flag whenever it calls it.
    // Dismissing calls hideDanmakuSend, the same call that closes the panel after a send.
    PlayerFloatingPanel(
        visible = { controlsStore.isDanmakuSendVisible },
        onDismiss = controlsStore::hideDanmakuSend,
        hazeState = hazeState,
        modifier = Modifier.fillMaxWidth(0.6f),
    ) {
        // Both the button's enabled check and the send read this state.
        val textFieldState = rememberTextFieldState()
        // sendDanmaku is called inside a coroutine launched from this scope. Clearing and hiding
        // run only after it returns, and if it throws, neither runs.
        val scope = rememberRetainedCoroutineScope()
        Row(
            modifier = Modifier.fillMaxWidth().padding(18.dp).height(38.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the input the row width left after the button and the 12 dp gap.
            // wrapContentHeight centres the single line within the 38 dp filled height.
            TextInput(
                state = textFieldState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(Color(0x14FFFFFF), ShapeTokensHolder.shapeTokens.radius12)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(horizontal = 18.dp),
                placeholder = "发条弹幕参与一下吧",
                textStyle = TypographyHolder.typography.bodyMedium.copy(color = Color(0xEBFFFFFF)),
                lineLimits = TextFieldLineLimits.SingleLine,
            )
            // The button is disabled while the text is blank, so input made only of whitespace
            // can't be sent.
            Button(
                onClick = {
                    scope.launch {
                        // The colour is always the first preset colour, whatever the user's other
                        // danmaku settings.
                        controlsStore.playerStore.sendDanmaku(textFieldState.text.toString(), DanmakuStyle.presetColors.first())
                        textFieldState.clearText()
                        // Because the field is cleared before the panel hides, the panel is empty
                        // when it opens again.
                        controlsStore.hideDanmakuSend()
                    }
                },
                modifier = Modifier.fillMaxHeight(),
                enabled = textFieldState.text.isNotBlank(),
                shape = ShapeTokensHolder.shapeTokens.radius12,
            ) {
                Text(text = "发送", modifier = Modifier.padding(horizontal = 17.dp))
            }
        }
    }
}
