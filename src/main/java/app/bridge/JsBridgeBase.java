/*
 * Shared state for the bridges. init stores the context, WebView and user and returns this for
 * chaining. callJavascript sends results to the page by calling the function named in
 * callbackName, which subclasses may reset in their constructors.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.torrino.sjmsdk.SjmUser;

import org.json.JSONObject;

public abstract class JsBridgeBase {

    public Context context;
    public WebView webView;

    public JsBridgeBase init(Context context, WebView webView, SjmUser user) {
        this.context = context;
        this.webView = webView;
        sjmUser = user;
        return this;
    }

    public SjmUser sjmUser;
    public String callbackName = "sjmJSSdkCallBack";

    /**
     * A null sender or data becomes the text "null" before quoting. true is returned at once,
     * before the script runs.
     */
    public boolean callJavascript(final String sender, final String data) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                // arguments are passed as quoted JS string literals
                webView.loadUrl("javascript:"+callbackName+"(" + JSONObject.quote(String.valueOf(sender)) + "," + JSONObject.quote(String.valueOf(data)) + ")");
            }
        });

        return true;
    }

}
