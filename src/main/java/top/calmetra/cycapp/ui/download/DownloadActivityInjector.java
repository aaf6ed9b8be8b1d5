package top.calmetra.cycapp.ui.download;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import k6.a_2;

@OriginatingElement(
    topLevelClass = DownloadActivity.class
)
@GeneratedEntryPoint
@InstallIn(a_2.class)
public interface DownloadActivityInjector {
  /**
   * Called once per activity instance from Hilt_DownloadActivity.inject().
   */
  void inject(DownloadActivity downloadActivity);
}
