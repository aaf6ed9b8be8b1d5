package top.calmetra.cycapp.dlna

import org.cybergarage.upnp.Device

/**
 * What EasyDlna needs besides the control point: which devices it can cast to, and the DIDL-Lite
 * description sent with a URL.
 */
object DlnaUtils {
    const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"

    /** A device can be cast to when it has the AVTransport service that every EasyDlna call uses. */
    fun isSupportedDevice(device: Device?): Boolean =
        device?.getService(AV_TRANSPORT) != null

    /** The DIDL-Lite item for a video at url with the given title. */
    fun createMetaData(url: String, title: String): String =
        "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"" +
            " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"" +
            " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" +
            "<item id=\"0\" parentID=\"-1\" restricted=\"1\">" +
            "<dc:title>${escape(title)}</dc:title>" +
            "<upnp:class>object.item.videoItem</upnp:class>" +
            "<res protocolInfo=\"http-get:*:video/*:*\">${escape(url)}</res>" +
            "</item></DIDL-Lite>"

    private fun escape(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;")
}
