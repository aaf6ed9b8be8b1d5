package org.cybergarage.upnp.control;

import org.cybergarage.upnp.Action;

/** Stand-in for the CyberLink library's device-side action handler: true when it handled the action. */
public interface ActionListener {
    boolean actionControlReceived(Action action);
}
