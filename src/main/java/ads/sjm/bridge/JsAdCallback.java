/*
 * Single callback through which the bridge adapters report an event name together with a string
 * payload.
 */
package ads.sjm.bridge;

public interface JsAdCallback {
    void onEvent(String eventName, String iOSAdCode);
}
