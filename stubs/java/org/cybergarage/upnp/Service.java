package org.cybergarage.upnp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a UPnP service of the CyberLink library (org.cybergarage.upnp): its type, its
 * actions.
 */
public class Service {
    private final String serviceType;
    private final List<Action> actions = new CopyOnWriteArrayList<>();
    private Device device;

    public Service(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }

    void setDevice(Device device) {
        this.device = device;
    }

    public void addAction(Action action) {
        action.setService(this);
        actions.add(action);
    }

    /** The action of that name, or null. */
    public Action getAction(String name) {
        for (Action action : actions) {
            if (action.getName().equals(name)) return action;
        }
        return null;
    }
}
