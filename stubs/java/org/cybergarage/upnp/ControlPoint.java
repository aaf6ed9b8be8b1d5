package org.cybergarage.upnp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.event.EventListener;

/**
 * Stand-in for the UPnP control point of the CyberLink library (org.cybergarage.upnp), which no
 * registry serves. A started control point finds the devices started on this machine (see
 * {@link Device#start()}), hears them come and go, and posts their actions in-process; it sends no
 * SSDP over the network, so it finds nothing unless a device was started here.
 */
public class ControlPoint {
    static final List<ControlPoint> started = new CopyOnWriteArrayList<>();

    private final List<DeviceChangeListener> deviceChangeListeners = new CopyOnWriteArrayList<>();
    private final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();

    /**
     * Starts listening: the devices already started here are reported at once, as their presence
     * announcements would reach a control point on the network.
     */
    public boolean start() {
        if (!started.contains(this)) {
            started.add(this);
            search();
        }
        return true;
    }

    public boolean stop() {
        started.remove(this);
        return true;
    }

    /** Reports every device started on this machine to the device listeners. */
    public void search() {
        if (!started.contains(this)) return;
        for (Device device : Device.started) {
            deviceAdded(device);
        }
    }

    /**
     * Subscribes to a service's events: true when the service's device is reachable. The devices
     * here send no events, so the event listeners are kept and never called.
     */
    public boolean subscribe(Service service) {
        return started.contains(this) && Device.started.contains(service.getDevice());
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        deviceChangeListeners.add(listener);
    }

    void deviceAdded(Device device) {
        for (DeviceChangeListener l : deviceChangeListeners) l.deviceAdded(device);
    }

    void deviceRemoved(Device device) {
        for (DeviceChangeListener l : deviceChangeListeners) l.deviceRemoved(device);
    }
}
