/*
 * Declares the service-component entry point whose inject call fills a DownloadService's fields.
 * Hilt_DownloadService casts its component to this type to reach that call.
 */
package top.calmetra.cycapp.download;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ServiceComponent;

@OriginatingElement(
    topLevelClass = DownloadService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface DownloadServiceInjector {
  void inject(DownloadService downloadService);
}
