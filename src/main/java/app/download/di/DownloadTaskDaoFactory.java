/*
 * Supplies a DownloadItemDao built by the DownloadModule from the given DownloadDatabase;
 * checkNotNullFromProvides throws if the module returns null instead of a DAO.
 */
package app.download.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import top.calmetra.cycapp.scene.download.dao.DownloadDatabase;
import top.calmetra.cycapp.scene.download.dao.DownloadItemDao;

public abstract class DownloadTaskDaoFactory implements Factory {
  public static DownloadItemDao provideDownloadItemDao(DownloadModule mod, DownloadDatabase db) {
    return Preconditions.checkNotNullFromProvides(mod.provideDownloadItemDao(db));
  }
}
