/*
 * Receives the platform's activity lifecycle callbacks and fans out resume, pause and destroy to a
 * list of registered listeners, ignoring the other callbacks. Listeners are added and removed
 * through the manager, and on destroy each listener decides by its return value whether it stays
 * registered.
 */
package adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LifecycleCallbackDispatcher implements Application.ActivityLifecycleCallbacks {
    public List<ActivityLifecycleListener> listeners = new ArrayList<>();

    public LifecycleCallbackDispatcher() {
    }

    /**
     * Null and unregistered listeners are ignored, so removing twice is harmless.
     */
    public void removeListener(ActivityLifecycleListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Null is rejected and a listener already in the list is not added again, so each listener
     * hears each event at most once.
     */
    public void addListener(ActivityLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Listeners are called in registration order.
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Walks with an explicit iterator so listeners returning true can be removed mid-walk; if a
     * listener throws, the walk stops silently and the remaining listeners miss this event.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            Iterator<ActivityLifecycleListener> iterator = listeners.iterator();
            while (iterator.hasNext()){
                ActivityLifecycleListener listener=iterator.next();
                if(listener.onActivityDestroyed(activity)){
                    iterator.remove();
                }
            }
        } catch (Throwable e) {

        }

    }
}
