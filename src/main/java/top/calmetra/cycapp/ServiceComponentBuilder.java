package top.calmetra.cycapp;

import android.app.Service;

/**
 * The builder of the app's service component (AppServiceBase), as Hilt declares it for
 * DaggerAppComponent.
 */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    @Override
    ServiceComponentBuilder service(Service service);

    @Override
    AppServiceBase build();
}
