package top.calmetra.cycapp.download;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import k6.c_2;

@OriginatingElement(
    topLevelClass = DownloadService.class
)
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface DownloadServiceInjector {
  /**
   * Called once per service instance from Hilt_DownloadService.inject().
   */
  void inject(DownloadService downloadService);
}
