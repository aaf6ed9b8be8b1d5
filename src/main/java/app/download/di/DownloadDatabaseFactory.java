/*
 * Supplies the DownloadDatabase by delegating to DownloadModule.provideDatabase with the given
 * Context, and throws through Dagger's provides check if the module returns null.
 */
package app.download.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import top.calmetra.cycapp.scene.download.dao.DownloadDatabase;

public abstract class DownloadDatabaseFactory implements Factory {
  public static DownloadDatabase provideDatabase(DownloadModule mod, Context contextArg) {
    return Preconditions.checkNotNullFromProvides(mod.provideDatabase(contextArg));
  }
}
