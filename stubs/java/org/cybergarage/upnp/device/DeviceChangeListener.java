package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

/** Stand-in for the CyberLink library's listener of devices found and lost by a control point. */
public interface DeviceChangeListener {
    void deviceAdded(Device device);

    void deviceRemoved(Device device);
}
