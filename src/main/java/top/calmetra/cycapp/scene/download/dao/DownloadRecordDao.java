/*
 * Suspending store for download records, which can insert one LocalItem or look one up by video
 * id.
 */
package top.calmetra.cycapp.scene.download.dao;

import localtasks.LocalItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadRecordDao {
  Object insert(LocalItem recordDo, Continuation<? super Unit> $completion);

  Object findById(int videoId, Continuation<? super LocalItem> $completion);
}
