/*
 * Single-method callback that hands a JSONObject to whatever implements onLog.
 */
package ad.adapter;

import org.json.JSONObject;

public interface SjmPushLogListener {
    void onLog(JSONObject json);
}
