package top.calmetra.cycapp;

import android.app.Activity;

/**
 * The builder of the app's activity component (AppEntryPointBase), as Hilt declares it for
 * DaggerAppComponent.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    @Override
    ActivityComponentBuilder activity(Activity activity);

    @Override
    AppEntryPointBase build();
}
