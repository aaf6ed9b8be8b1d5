package org.cybergarage.upnp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cybergarage.upnp.control.ActionListener;

/**
 * Stand-in for a UPnP action of the CyberLink library (org.cybergarage.upnp): named arguments in
 * and out. {@link #postControlAction()} hands the action to its device's listener, in-process, and
 * is true when the device handled it.
 */
public class Action {
    private final String name;
    private final Map<String, String> arguments = new ConcurrentHashMap<>();
    private Service service;
    private ActionListener listener;

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void setService(Service service) {
        this.service = service;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setArgumentValue(String name, String value) {
        arguments.put(name, value);
    }

    public void setArgumentValue(String name, int value) {
        setArgumentValue(name, Integer.toString(value));
    }

    /** The argument's value, or null when it has none. */
    public String getArgumentValue(String name) {
        return arguments.get(name);
    }

    public boolean postControlAction() {
        if (listener == null || service == null || !Device.started.contains(service.getDevice())) {
            return false;
        }
        return listener.actionControlReceived(this);
    }
}
