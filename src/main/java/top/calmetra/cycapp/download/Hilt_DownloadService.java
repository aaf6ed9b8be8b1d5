package top.calmetra.cycapp.download;

import android.app.Service;

import o6.g;

import r6.b_2;
import r6.d_2;

public abstract class Hilt_DownloadService extends Service implements b_2 {
    public volatile g component;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock, and the second
     * check stops two threads from each creating a manager.
     */
    public final g componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    public g createComponentManager() {
        return new g(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Runs at most once per instance, because the flag is set before the injection call.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((DownloadServiceInjector) generatedComponent()).inject(d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate().
        inject();
        super.onCreate();
    }
}
