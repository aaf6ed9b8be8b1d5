/*
 * Base service that builds its Hilt component manager lazily and injects the concrete
 * DownloadService during onCreate, before the platform's onCreate runs. Injection casts the
 * manager's component to DownloadServiceInjector.
 */
package top.calmetra.cycapp.download;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadService extends Service implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager component;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public final ServiceComponentManager componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                // The second check under the lock, together with the volatile field, makes racing
                // threads share one manager instead of building two.
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Setting the flag first makes any later call a no-op, so fields are filled at most once.
        if (!injected) {
            injected = true;
            ((DownloadServiceInjector) generatedComponent()).inject(UnsafeCasts.<DownloadService>unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
