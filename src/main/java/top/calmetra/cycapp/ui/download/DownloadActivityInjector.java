/*
 * Declares the activity-component entry point whose inject call fills a DownloadActivity's fields.
 * Hilt_DownloadActivity casts its component to this type to reach that call.
 */
package top.calmetra.cycapp.ui.download;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = DownloadActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DownloadActivityInjector {
  void inject(DownloadActivity downloadActivity);
}
