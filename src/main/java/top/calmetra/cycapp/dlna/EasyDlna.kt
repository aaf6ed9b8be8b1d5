/*
 * Tracks supported UPnP renderers and sends them volume, mute and playback commands through a
 * CyberGarage ControlPoint. Device add and remove callbacks keep a UDN-deduplicated list in a
 * MutableStateFlow, which callers observe read-only through devicesFlow. Each suspend command
 * posts its blocking control action inside one shared scope on a dispatcher from
 * SingleThreadDispatchers, then awaits the result. Failures are never reported as errors: getters
 * return -1 or an empty string, and setters return false. stopControlPoint is the one exception to
 * this pattern, because it calls the ControlPoint directly on the caller's thread.
 */
package top.calmetra.cycapp.dlna

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.cybergarage.upnp.ControlPoint
import org.cybergarage.upnp.Device
import org.cybergarage.upnp.device.DeviceChangeListener

import top.calmetra.cycapp.utils.SingleThreadDispatchers

/**
 * Listeners are registered at construction, so devices announced once init() starts the control
 * point already reach the flow.
 */
class EasyDlna(private val controlPoint: ControlPoint) {

    private val context = SingleThreadDispatchers.getDispatcher()
    /**
     * SupervisorJob keeps one failed command from cancelling the scope, so later commands still
     * run; await still rethrows that failure to its own caller.
     */
    private val scope = CoroutineScope(SupervisorJob() + context)
    private val devices = MutableStateFlow(emptyList<Device>())

    val devicesFlow = devices.asStateFlow()


    init {
        // Event notifications are ignored
        controlPoint.addEventListener { _, _, _, _ -> }
        // update retries its lambda under compare-and-set, so concurrent add and remove callbacks
        // do not overwrite each other; the lambdas therefore only build new lists.
        controlPoint.addDeviceChangeListener(object : DeviceChangeListener {
            override fun deviceAdded(device: Device?) {
                if (DlnaUtils.isSupportedDevice(device)) {
                    device?.let { newDevice ->
                        devices.update { list ->
                            val sameDevice = list.find { it.udn.uppercase() == newDevice.udn.uppercase() }
                            // UDNs are compared case-insensitively, so "uuid:abc" replaces an
                            // existing "UUID:ABC" at the same index instead of appending a
                            // duplicate.
                            if (sameDevice == null) {
                                list + newDevice
                            } else {
                                list.map {
                                    if (it == sameDevice) newDevice else it
                                }
                            }
                        }
                    }
                }
            }

            override fun deviceRemoved(device: Device?) {
                if (DlnaUtils.isSupportedDevice(device)) {
                    device?.let { removedDevice ->
                        devices.update { list ->
                            list.flatMap {
                                // flatMap drops every entry whose UDN matches and keeps all the
                                // others; a device that is not in the list leaves it unchanged.
                                if (it.udn.uppercase() == removedDevice.udn.uppercase()) {
                                    /* remove */
                                    emptyList()
                                } else {
                                    listOf(it)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs controlPoint.start() on the shared scope and returns its result.
     */
    suspend fun init() = scope.async { controlPoint.start() }.await()

    /**
     * Get device max volume
     */
    suspend fun getMaxVolume(device: Device) = scope.async {
        // Volume actions are looked up on the RenderingControl service. If the device lacks it,
        // or the service has no such action, the result falls back to -1.
        val volume = with(device.getService("urn:schemas-upnp-org:service:RenderingControl:1")) {
            // A null receiver means the device has no RenderingControl service, so an empty string
            // flows to the -1 fallback.
            if (this == null) {
                return@with ""
            }

            val action = getAction("GetVolumeDBRange") ?: return@with ""
            // InstanceID 0 and Channel "Master" select the default instance's master channel;
            // every RenderingControl call here uses this same pair.
            action.setArgumentValue("InstanceID", 0)
            action.setArgumentValue("Channel", "Master")
            if (action.postControlAction()) {
                action.getArgumentValue("MaxValue") ?: ""
            } else {
                ""
            }
        }
        // For example, "100" yields 100, while an empty or non-numeric reply yields -1, so -1
        // covers every failure path.
        volume.toIntOrNull() ?: -1
    }.await()

    /**
     * Get device min volume
     */
    suspend fun getMinVolume(device: Device): Int {
        // Same lookup as getMaxVolume, reading MinValue instead; a reply such as "-20" parses to
        // -20.
        return scope.async {
            val volume = with(device.getService("urn:schemas-upnp-org:service:RenderingControl:1")) {
                if (this == null) {
                    return@with ""
                }

                val action = getAction("GetVolumeDBRange") ?: return@with ""
                action.setArgumentValue("InstanceID", 0)
                action.setArgumentValue("Channel", "Master")
                if (action.postControlAction()) {
                    action.getArgumentValue("MinValue") ?: ""
                } else {
                    ""
                }
            }
            return@async volume.toIntOrNull() ?: -1
        }.await()
    }

    /**
     * Get device volume
     */
    suspend fun getVolume(device: Device) = scope.async {
        val volume = with(device.getService("urn:schemas-upnp-org:service:RenderingControl:1")) {
            if (this == null) {
                return@with ""
            }

            // GetVolume reports the current level in CurrentVolume, which goes through the same -1
            // fallback.
            val action = getAction("GetVolume") ?: return@with ""
            action.setArgumentValue("InstanceID", 0)
            action.setArgumentValue("Channel", "Master")
            if (action.postControlAction()) {
                action.getArgumentValue("CurrentVolume") ?: ""
            } else {
                ""
            }
        }
        volume.toIntOrNull() ?: -1
    }.await()

    /**
     * Get device mute status
     */
    suspend fun getMute(device: Device) = scope.async {
        val isMute = with(device.getService("urn:schemas-upnp-org:service:RenderingControl:1")) {
            if (this == null) {
                return@with ""
            }

            val action = getAction("GetMute") ?: return@with ""
            action.setArgumentValue("InstanceID", 0)
            action.setArgumentValue("Channel", "Master")
            if (action.postControlAction()) {
                action.getArgumentValue("CurrentMute") ?: ""
            } else {
                ""
            }
        }
        // Only the exact string "1" counts as muted, so a missing service, a failed post or an
        // empty reply all read as unmuted.
        isMute == "1"
    }.await()

    /**
     * Set device mute
     */
    suspend fun setMute(device: Device, isMute: Boolean) = scope.async {
        with(device.getService("urn:schemas-upnp-org:service:RenderingControl:1")) {
            if (this == null) {
                return@with false
            }
            val action = getAction("SetMute") ?: return@with false
            action.setArgumentValue("InstanceID", 0)
            action.setArgumentValue("Channel", "Master")
            // The Boolean is sent as "1" or "0", the same encoding that getMute checks for.
            action.setArgumentValue("DesiredMute", if (isMute) "1" else "0")
            // The post result is the value of the with block, so it becomes the Boolean this
            // method returns.
            action.postControlAction()
        }
    }.await()

    /**
     * Set device volume
     */
    suspend fun setVolume(device: Device, volume: Int) = scope.async {
        with(device.getService("urn:schemas-upnp-org:service:RenderingControl:1")) {
            if (this == null) {
                return@with false
            }

            val action = getAction("SetVolume") ?: return@with false
            action.setArgumentValue("InstanceID", 0)
            action.setArgumentValue("Channel", "Master")
            // The Int is sent unchanged, with no clamping against getMinVolume or getMaxVolume.
            action.setArgumentValue("DesiredVolume", volume)
            action.postControlAction()
        }
    }.await()

    /**
     * Pause DLNA
     */
    suspend fun pause(device: Device) = scope.async {
        // Transport commands target the service named by DlnaUtils.AV_TRANSPORT instead of
        // RenderingControl.
        with(device.getService(DlnaUtils.AV_TRANSPORT)) {
            if (this == null) {
                return@with false
            }

            val action = getAction("Pause") ?: return@with false
            action.setArgumentValue("InstanceID", 0)
            action.postControlAction()
        }
    }.await()


    /**
     * Subscribe
     */
    suspend fun subscribe(device: Device) = scope.async {
        with(device.getService(DlnaUtils.AV_TRANSPORT)) {
            if (this == null) {
                return@with false
            }
            // Subscribes only to the AVTransport service; any events that arrive go to the
            // listener added in init, which discards them.
            controlPoint.subscribe(this) == true
        }
    }.await()


    /**
     * Search
     */
    suspend fun search() = scope.async {
        // Discovery results come back later through deviceAdded, not through this call's return
        // value.
        controlPoint.search()
    }.await()

    /**
     * Stop the control point
     */
    fun stopControlPoint() {
        // Runs on the caller's thread and leaves the scope active, so commands issued afterwards
        // are still dispatched.
        controlPoint.stop()
    }

    /**
     * Set DLNA's playback resource
     */
    suspend fun setUrl(device: Device, url: String, title: String): Boolean {
        // An empty URL returns before the device or the scope is touched.
        if (url.isEmpty()) {
            return false
        }

        return scope.async {
            // DIDL metadata is built by DlnaUtils.createMetaData from the URL and title and sent
            // with the URI.
            val metaData = DlnaUtils.createMetaData(url, title)
            val durl = url
            with(device.getService(DlnaUtils.AV_TRANSPORT)) {
                if (this == null) {
                    return@with false
                }

                val action = getAction("SetAVTransportURI") ?: return@with false
                action.setArgumentValue("InstanceID", 0)
                action.setArgumentValue("CurrentURI", durl)
                action.setArgumentValue("CurrentURIMetaData", metaData)
                action.postControlAction()
            }
        }.await()
    }

    /**
     * DLNA playback
     */
    suspend fun play(device: Device) = scope.async {
        with(device.getService(DlnaUtils.AV_TRANSPORT)) {
            if (this == null) {
                return@with false
            }

            val action = getAction("Play") ?: return@with false
            action.setArgumentValue("InstanceID", 0)
            // Speed "1" asks for normal-rate playback.
            action.setArgumentValue("Speed", "1")
            action.postControlAction()
        }
    }.await()

    /**
     * DLNA seek
     * @param position Position in milliseconds
     */
    suspend fun seek(device: Device, position: Long): Boolean = scope.async {
        // Integer division truncates, so 6_350_999 ms becomes 6350 s.
        val seconds = position / 1000L
        with(device.getService(DlnaUtils.AV_TRANSPORT)) {
            if (this == null) {
                return@with false
            }
            val action = getAction("Seek") ?: return@with false
            // REL_TIME target in HH:MM:SS
            val target = String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
            action.setArgumentValue("InstanceID", 0)
            action.setArgumentValue("Unit", "REL_TIME")
            action.setArgumentValue("Target", target)
            action.postControlAction()
        }
    }.await()

    /**
     * Get current playback position in HH:MM:SS format
     * Example: 01:45:50
     */
    suspend fun getPosition(device: Device) = scope.async {
        val position = with(device.getService(DlnaUtils.AV_TRANSPORT)) {
            if (this == null) {
                return@with ""
            }

            val action = getAction("GetPositionInfo") ?: return@with ""
            action.setArgumentValue("InstanceID", 0)
            if (action.postControlAction()) {
                // AbsTime is returned as the raw string without parsing, and it is empty on any
                // failure.
                action.getArgumentValue("AbsTime") ?: ""
            } else {
                ""
            }
        }
        position
    }.await()

    /**
     * Get media duration in HH:MM:SS format
     * Example: 01:45:50
     */
    suspend fun getDuration(device: Device) = scope.async {
        val duration = with(device.getService(DlnaUtils.AV_TRANSPORT)) {
            if (this == null) {
                return@with ""
            }

            val action = getAction("GetMediaInfo") ?: return@with ""
            action.setArgumentValue("InstanceID", 0)
            if (action.postControlAction()) {
                // MediaDuration comes from GetMediaInfo, not GetPositionInfo, and is returned
                // unparsed.
                action.getArgumentValue("MediaDuration") ?: ""
            } else {
                ""
            }
        }
        duration
    }.await()

    /**
     * DLNA stop playback
     */
    suspend fun stop(device: Device) = scope.async {
        with(device.getService(DlnaUtils.AV_TRANSPORT)) {
            if (this == null) {
                return@with false
            }
            // Unlike Pause, Stop is posted with only InstanceID.
            val action = getAction("Stop") ?: return@with false
            action.setArgumentValue("InstanceID", 0)
            action.postControlAction()
        }
    }.await()
}
