/*
 * Lazily creates one process-wide manager that hooks its dispatcher into the application's
 * activity callbacks. Callers register listeners through it, and each registration is forwarded to
 * the dispatcher's list.
 */
package adsdk;

import android.app.Application;
import android.content.Context;

import cn.hzjizhun.admin.AdSdk;

public class AdLifecycleManager {

    public volatile static AdLifecycleManager instance;
    public LifecycleCallbackDispatcher dispatcher = new LifecycleCallbackDispatcher();

    /**
     * Registration happens only when the SDK context is an Application; for any other context,
     * including null, instanceof fails, nothing is registered, and added listeners never receive
     * events.
     */
    public AdLifecycleManager() {
        Context context = AdSdk.getInstance().getContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(dispatcher);
        }
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check stops two racing threads from both constructing and registering the callbacks
     * twice.
     */
    public static AdLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleListener.class) {
                if (instance == null) {
                    instance = new AdLifecycleManager();
                }
            }
        }
        return instance;
    }

    public void removeListener(ActivityLifecycleListener listener) {
        dispatcher.removeListener(listener);
    }

    public void addListener(ActivityLifecycleListener listener) {
        dispatcher.addListener(listener);
    }
}
