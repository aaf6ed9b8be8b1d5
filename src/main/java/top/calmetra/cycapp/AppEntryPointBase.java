/*
 * Gathers several Hilt activity-level interfaces into one abstract type with no members of its
 * own. These include the download activity's injector and ActivityInjector, so a single object can
 * serve all of them.
 */
package top.calmetra.cycapp;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import top.calmetra.cycapp.ui.download.DownloadActivityInjector;

public abstract class AppEntryPointBase implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, ActivityInjector, DownloadActivityInjector {
}
