package top.calmetra.cycapp;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The builder of the app's activity-retained component (AppModuleBase), as Hilt declares it for
 * DaggerAppComponent.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);

    @Override
    AppModuleBase build();
}
