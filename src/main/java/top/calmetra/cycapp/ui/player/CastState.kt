/*
 * Casting status: the connected UPnP device, null when none, plus a searching flag.
 */
package top.calmetra.cycapp.ui.player

import org.cybergarage.upnp.Device

data class CastState(
    val connectedDevice: Device? = null,
    val searching: Boolean = false,
)
