/*
 * Shared ad bookkeeping. codes maps each code to an index, payloads maps the same code to its
 * payload, and urls collects strings. Writes and counts go through synchronized methods, while the
 * getters hand out the live maps.
 */
package ad.adapter4;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class AdRegistry {
    public final Vector records = new Vector();
    public final ConcurrentHashMap codes = new ConcurrentHashMap();
    public final ConcurrentHashMap payloads = new ConcurrentHashMap();
    public final Vector urls = new Vector();

    public ConcurrentHashMap getCodes() {
        return this.codes;
    }

    public synchronized void addUrl(String url) {
        this.urls.add(url);
    }

    /**
     * Both maps are written under the same lock. A repeated code overwrites its index and its
     * payload.
     */
    public synchronized void put(String code, int index, Object payload) {
        this.codes.put(code, index);
        this.payloads.put(code, payload);
    }

    public ConcurrentHashMap getPayloads() {
        return this.payloads;
    }

    public synchronized int getUrlCount() {
        return this.urls.size();
    }

    public synchronized int getCodeCount() {
        return this.codes.size();
    }

    public synchronized boolean hasEntries() {
        return this.codes.size() > 0;
    }
}
