/*
 * Read-only data queries for page JavaScript: the current user as JSON, and ad ids and request
 * parameters from AdConfigManager. initSDK only logs.
 */
package app.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import ad.config.AdConfigManager;

public class DataJsBridge extends JsBridgeBase{

    public static final String LOG_TAG = "c";

    @JavascriptInterface
    public String getUser(){
        // Returns "{}" when init was given no user.
        return sjmUser !=null?new JSONObject(sjmUser.getMas()).toString():"{}";
    }

    @JavascriptInterface
    public String getAdId(String adId){
        return AdConfigManager.getInstance().getAdIdForType(adId);
    }

    @JavascriptInterface
    public String getConfig(){
        return new JSONObject(AdConfigManager.getInstance().buildRequestParams()).toString();
    }

    @JavascriptInterface
    public void initSDK(String config){
        Log.i(LOG_TAG, "initSDK");
    }

}
