/*
 * Renders one row of a lazy list of cast devices, showing the device's friendly name and
 * highlighting the one whose uuid matches the connected device in the config read from player
 * state. Tapping an unselected row hides the list through the shared flag, unlocks orientation,
 * connects through the cast view model and then starts casting in the player view model.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.cybergarage.upnp.Device

private class LazyDeviceItem(
    private val devices: List<Device>,
    private val showFlag: MutableState<Boolean>,
    private val uiState: PlayerUiState2,
    private val castVM: CastVM,
    private val playerVM: BasePlayerScreenVM,
    private val playerState: State<PlayerUiState2>,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val device = devices[index]
        val configState = getDanmakuConfig(playerState)
        val current = configState.connectedDevice
        // Matched by uuid, so a different Device instance for the same device still counts as
        // selected.
        val isSelected = current?.uuid == device.uuid

        Box(
            modifier = Modifier
                .padding(12.dp)
                .clickable {
                    // Tapping the already connected device does nothing, so it is never
                    // reconnected.
                    if (!isSelected) {
                        showFlag.value = false
                        uiState.setIsOrientationLocked(false)
                        castVM.connect(device)
                        playerVM.startCasting()
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = device.friendlyName,
                color = if (isSelected) Color(0xFFFC6A6A) else Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
