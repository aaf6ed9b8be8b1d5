package top.calmetra.cycapp;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt's Gradle plugin gives the @HiltAndroidApp MainApplication: it owns the app's
 * component (DaggerAppComponent, built on first use from this application's context) and injects
 * MainApplication in onCreate, before the subclass's own onCreate code runs.
 */
public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                .setApplicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this))
                .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((MainApplicationInjector) generatedComponent()).inject(UnsafeCasts.<MainApplication>unsafeCast(this));
        }
    }
}
