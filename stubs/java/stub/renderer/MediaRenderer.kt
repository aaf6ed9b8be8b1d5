/*
 * Stand-in for the TV the app casts to: a UPnP MediaRenderer on this machine, a device of the
 * CyberLink stand-in (org.cybergarage.upnp) that the control points started here find once it is
 * started. Its AVTransport service keeps the URI it was given and the transport state (play, pause,
 * stop), and a position that runs on this machine's clock while playing and that seek sets; its
 * RenderingControl service keeps the volume (0..100) and mute of its one channel, Master. It
 * fetches and shows nothing.
 */
package stub.renderer

import java.util.UUID
import org.cybergarage.upnp.Action
import org.cybergarage.upnp.Device
import org.cybergarage.upnp.Service

class MediaRenderer(friendlyName: String) {
    val device = Device("urn:schemas-upnp-org:device:MediaRenderer:1", UUID.randomUUID().toString(), friendlyName)

    @Volatile var uri: String? = null; private set
    @Volatile var metaData: String? = null; private set
    /** NO_MEDIA_PRESENT, STOPPED, PLAYING or PAUSED_PLAYBACK, as UPnP AVTransport names them. */
    @Volatile var transportState = "NO_MEDIA_PRESENT"; private set
    @Volatile var volume = 50; private set
    @Volatile var mute = false; private set
    private var positionAt = 0L
    private var playingSince = 0L

    /** The playback position in milliseconds. */
    @Synchronized
    fun positionMillis(): Long =
        positionAt + if (transportState == "PLAYING") (System.nanoTime() - playingSince) / 1_000_000 else 0

    init {
        device.addService(service("urn:schemas-upnp-org:service:AVTransport:1",
            "SetAVTransportURI" to { a -> setUri(a.getArgumentValue("CurrentURI"), a.getArgumentValue("CurrentURIMetaData")) },
            "Play" to { _ -> play() },
            "Pause" to { _ -> pause() },
            "Stop" to { _ -> stopPlayback() },
            "Seek" to { a -> seek(a.getArgumentValue("Unit"), a.getArgumentValue("Target")) },
            "GetPositionInfo" to { a ->
                val time = formatTime(positionMillis())
                a.setArgumentValue("TrackURI", uri ?: "")
                a.setArgumentValue("RelTime", time)
                a.setArgumentValue("AbsTime", time)
                true
            },
        ))
        device.addService(service("urn:schemas-upnp-org:service:RenderingControl:1",
            "GetVolume" to { a -> master(a) && run { a.setArgumentValue("CurrentVolume", volume); true } },
            "SetVolume" to { a ->
                val desired = a.getArgumentValue("DesiredVolume")?.toIntOrNull()
                if (master(a) && desired != null && desired in 0..100) { volume = desired; true } else false
            },
            "GetMute" to { a -> master(a) && run { a.setArgumentValue("CurrentMute", if (mute) "1" else "0"); true } },
            "SetMute" to { a ->
                if (!master(a)) false else when (a.getArgumentValue("DesiredMute")) {
                    "1", "true" -> { mute = true; true }
                    "0", "false" -> { mute = false; true }
                    else -> false
                }
            },
        ))
    }

    /** Makes the renderer known to the control points on this machine. */
    fun start() = device.start()

    fun stop() = device.stop()

    @Synchronized
    private fun setUri(newUri: String?, newMetaData: String?): Boolean {
        if (newUri.isNullOrEmpty()) return false
        uri = newUri
        metaData = newMetaData
        transportState = "STOPPED"
        positionAt = 0
        return true
    }

    @Synchronized
    private fun play(): Boolean {
        if (uri == null) return false
        if (transportState != "PLAYING") {
            playingSince = System.nanoTime()
            transportState = "PLAYING"
        }
        return true
    }

    @Synchronized
    private fun pause(): Boolean {
        if (transportState != "PLAYING") return false
        positionAt = positionMillis()
        transportState = "PAUSED_PLAYBACK"
        return true
    }

    @Synchronized
    private fun stopPlayback(): Boolean {
        if (uri == null) return false
        transportState = "STOPPED"
        positionAt = 0
        return true
    }

    @Synchronized
    private fun seek(unit: String?, target: String?): Boolean {
        if (uri == null || (unit != "REL_TIME" && unit != "ABS_TIME")) return false
        val parts = target?.split(':')?.map { it.toDoubleOrNull() }
        if (parts == null || parts.size != 3 || parts.any { it == null || it < 0 }) return false
        positionAt = ((parts[0]!! * 3600 + parts[1]!! * 60 + parts[2]!!) * 1000).toLong()
        playingSince = System.nanoTime()
        return true
    }

    /** RenderingControl's actions name their channel; this TV has one, "Master". */
    private fun master(a: Action) = a.getArgumentValue("Channel") == "Master"

    private fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    private fun service(type: String, vararg actions: Pair<String, (Action) -> Boolean>) =
        Service(type).apply {
            for ((name, handle) in actions) {
                addAction(Action(name).apply { setActionListener { handle(it) } })
            }
        }
}
