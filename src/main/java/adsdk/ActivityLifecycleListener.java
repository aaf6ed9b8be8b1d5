/*
 * Callback contract for activity resume, pause and destroy events; returning true from
 * onActivityDestroyed makes the dispatcher drop this listener.
 */
package adsdk;

import android.app.Activity;

public interface ActivityLifecycleListener {

    //Activity回退了会被回调
    boolean onActivityDestroyed(Activity activity);

    //Activity 被切换到后台
    void onActivityPaused(Activity activity);

    //Activity 被切换到前台
    void onActivityResumed(Activity activity);
}
