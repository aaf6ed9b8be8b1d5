/*
 * Keeps one process-wide SdkInitializer. init stores the app id, channel, secret and context in
 * AppContext, initialises x.Ext and lifecycle tracking, then marks the object initialized. The
 * same object also serves as the HTTP callback for a token request: a 200 reply stores the
 * returned token in AppContext and sets initialized, and any reply or failure clears loading.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.net.HttpURLConnection;

import app.config.AppContext;
import app.lifecycle.AppLifecycle;
import app.net.HttpRequest;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

public class SdkInitializer implements HttpRequest.Callback {

    public static SdkInitializer instance;

    public boolean initialized;

    public static SdkInitializer getInstance() {
        if (instance == null) {
            // Double-checked creation under the class lock, so concurrent first calls build only
            // one instance.
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    public boolean loading;
    public String token;

    @Override
    public void onTokenResponse(int code, String method, JSONObject response, String tag) {
        if (code == HttpURLConnection.HTTP_OK) {
            initialized = true;

            try {
                // A missing "token" key throws and is caught, leaving the stored token unchanged
                // while initialized stays true.
                String token = response.getString("token");
                if (token != null) {
                    AppContext.setToken(token);
                }
            } catch (Exception e) {
                e.toString();
            }
        }

        loading = false;
    }

    @Override
    public void onTokenFailure(HttpException e, String method) {
        loading = false;
    }

    public void init(Context context, String app_id, String channel, String secret) {
        AppContext.context = context;

        AppContext.secret = secret;
        AppContext.appId = app_id;
        AppContext.channel = channel;

        // The context must be an Application instance; otherwise this cast throws
        // ClassCastException before any further setup.
        Application application = (Application) context;
        x.Ext.init(application);

        AppContext.initContext(context);
        AppLifecycle.register(application);

        markInitialized();

    }

    public final void markInitialized() {
        this.initialized = true;
    }


}
