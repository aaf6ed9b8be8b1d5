/*
 * Renders one cast-target row in a lazy list as the device's friendly name, shown as clickable
 * text. The row is bold when its uuid matches the uuid of the device that the cast state reports
 * as connected. Clicking the row runs DeviceConnectClick for that device.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.cybergarage.upnp.Device
import theme2.getCurrentAppearance
import top.calmetra.cycapp.ui.common.alphaClickable

class CastDeviceItem(
    private val devices: List<Device>,
    private val showDialogState: MutableState<Boolean>,
    private val castVm: CastVM,
    private val vm: PlayerScreenVM,
    private val castState: State<CastVM>,
) {
    @Composable
    fun LazyItemScope.CastDeviceItem(index: Int) {
        // index must lie within devices, since the list is read by position and an out-of-range
        // index throws.
        val device = devices[index]
        val name = device.friendlyName
        val id = device.uuid

        val selectedDevice = getCastState(castState).connectedDevice
        val selectedid = selectedDevice?.uuid
        // When no device is connected, selectedid is null, so a row is bold only if its own uuid
        // is also null.
        val isSelected = id == selectedid

        val onClick = DeviceConnectClick(showDialogState, castVm, device, vm)
        Text(
            text = name,
            modifier = Modifier.alphaClickable(onClick = onClick),
            color = getCurrentAppearance().textColor,
            fontSize = 14.sp,
            fontWeight = if (isSelected) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            },
        )
    }
}
