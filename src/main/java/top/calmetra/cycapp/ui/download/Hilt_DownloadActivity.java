package top.calmetra.cycapp.ui.download;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import o6.a_2;

import r6.b_2;

public abstract class Hilt_DownloadActivity extends ComponentActivity implements b_2 {
    private volatile a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private o6.f savedStateHandleHolder;

    private boolean injected = false;

    public Hilt_DownloadActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_DownloadActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection is tied to the context-available callback. ComponentActivity fires it inside
        // onCreate before its own super.onCreate, so fields are set before the code after
        // super.onCreate() here runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public b_2 componentManager() {
        return activityComponentManager();
    }

    /**
     * Double-checked locking on the volatile field: concurrent first calls still create only one
     * manager.
     */
    public final a_2 activityComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    private void initSavedStateHandleHolder() {
        // Runs after super.onCreate(), so injection has already happened through the context
        // callback.
        savedStateHandleHolder = activityComponentManager().b();
        // The default creation extras are passed in only when b() reports true.
        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this activity and the superclass factory to the wrapper, so ViewModel creation
        // goes through it.
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag makes a repeated callback inject only once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((DownloadActivityInjector) generatedComponent()).inject(r6.d_2.a(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null if onCreate never reached initSavedStateHandleHolder, and the check
        // prevents a NullPointerException then.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
