package org.cybergarage.upnp.event;

/** Stand-in for the CyberLink library's listener of event notifications from subscribed services. */
public interface EventListener {
    void eventNotifyReceived(String uuid, long seq, String varName, String value);
}
