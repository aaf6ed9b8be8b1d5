/*
 * Obtains the download bus from the module, and Preconditions throws if that module method returns
 * null.
 */
package top.calmetra.cycapp.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadDaoProvider implements Factory {
  public static VideoDownloadBus provideDao(VideoDownloadModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createDownloadBus());
  }
}
