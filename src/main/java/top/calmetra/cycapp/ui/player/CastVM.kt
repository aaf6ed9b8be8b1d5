/*
 * Holds the DLNA casting state for the player: the device list comes straight from EasyDlna, while
 * the connected device and a searching flag live in CastState and change only through orbit
 * intents. The play and stop methods do nothing unless a device is connected. The onCleared method
 * stops the control point that initData starts.
 */
package top.calmetra.cycapp.ui.player

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import org.cybergarage.upnp.Device
import org.orbitmvi.orbit.syntax.Syntax
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.dlna.EasyDlna
import javax.inject.Inject

@HiltViewModel
class CastVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val easyDlna: EasyDlna,
) : BaseVM<CastState, Any>(savedStateHandle) {

    val deviceList = easyDlna.devicesFlow

    override fun createInitialState(): CastState = CastState()

    override suspend fun initData(syntax: Syntax<CastState, Any>) {
        easyDlna.init()
    }

    override fun onCleared() {
        easyDlna.stopControlPoint()
    }

    fun connect(device: Device) = intent {
        val current = state.connectedDevice?.udn
        // Connecting again to the device already connected, matched by udn, does nothing.
        // Otherwise the old device's stop job is joined first, so connectedDevice is cleared
        // before the new device is set.
        if (current == device.udn) return@intent
        if (current != null) {
            // 断开上一个
            stop().join()
        }
        reduce { state.copy(connectedDevice = device) }
    }

    fun search() = intent {
        // Only one search runs at a time; searching stays true for 500 ms after search returns.
        if (state.searching) return@intent
        reduce { state.copy(searching = true) }
        easyDlna.search()
        delay(500)
        reduce { state.copy(searching = false) }
    }

    fun play(url: String, title: String, position: Long = 0L) = intent {
        val device = state.connectedDevice ?: return@intent
        easyDlna.setUrl(
            device = device,
            url = url,
            title = title,
        )
        easyDlna.play(device)
        // Seeks after play to resume from position; with the default of 0 it seeks to the start.
        easyDlna.seek(device, position)
    }

    fun stop() = intent {
        val device = state.connectedDevice ?: return@intent
        easyDlna.stop(device)
        reduce { state.copy(connectedDevice = null) }
    }
}
