package top.calmetra.cycapp;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * The builder of the app's view-model component (AppViewModelFactoryBase), as Hilt declares it for
 * DaggerAppComponent.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    @Override
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

    @Override
    ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);

    @Override
    AppViewModelFactoryBase build();
}
