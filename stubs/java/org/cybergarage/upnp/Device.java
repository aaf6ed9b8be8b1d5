package org.cybergarage.upnp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the UPnP device of the CyberLink library (org.cybergarage.upnp): a device type, a
 * UDN ("uuid:" + its UUID), a friendly name and its services. {@link #start()} makes it known to
 * the control points started on this machine, {@link #stop()} withdraws it.
 */
public class Device {
    static final List<Device> started = new CopyOnWriteArrayList<>();

    private final String deviceType;
    private final String uuid;
    private final String friendlyName;
    private final List<Service> services = new CopyOnWriteArrayList<>();

    public Device(String deviceType, String uuid, String friendlyName) {
        this.deviceType = deviceType;
        this.uuid = uuid;
        this.friendlyName = friendlyName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUUID() {
        return uuid;
    }

    public String getUDN() {
        return "uuid:" + uuid;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void addService(Service service) {
        service.setDevice(this);
        services.add(service);
    }

    /** The service of that type, or null. */
    public Service getService(String serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) return service;
        }
        return null;
    }

    public boolean start() {
        if (!started.contains(this)) {
            started.add(this);
            for (ControlPoint cp : ControlPoint.started) cp.deviceAdded(this);
        }
        return true;
    }

    public boolean stop() {
        if (started.remove(this)) {
            for (ControlPoint cp : ControlPoint.started) cp.deviceRemoved(this);
        }
        return true;
    }
}
