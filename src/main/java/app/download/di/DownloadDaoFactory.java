/*
 * Supplies a DownloadRecordDao by asking the DownloadModule to build it from the given
 * DownloadDatabase, and throws through Dagger's provides check if the module returns null.
 */
package app.download.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import top.calmetra.cycapp.scene.download.dao.DownloadDatabase;
import top.calmetra.cycapp.scene.download.dao.DownloadRecordDao;

public abstract class DownloadDaoFactory implements Factory {
  public static DownloadRecordDao provideDownloadRecordDao(DownloadModule mod, DownloadDatabase db) {
    return Preconditions.checkNotNullFromProvides(mod.provideDownloadRecordDao(db));
  }
}
