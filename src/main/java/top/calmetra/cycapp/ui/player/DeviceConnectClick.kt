/*
 * Click handler for a cast device that first hides the device dialog, then connects the cast view
 * model to the device, and finally posts StartCasting to the player.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableState
import org.cybergarage.upnp.Device

class DeviceConnectClick(
    private val showDialogState: MutableState<Boolean>,
    private val castVm: CastVM,
    private val device: Device,
    private val vm: PlayerScreenVM,
) : () -> Unit {
    override fun invoke() {
        showDialogState.value = false
        castVm.connect(device)
        vm.postSideEffectNotSuspend(PlayerAction.StartCasting)
    }
}
