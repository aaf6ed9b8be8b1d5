package top.calmetra.cycapp.scene.download.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each method suspends like DownloadRecordDao's; the List parameters are raw-typed.
 */
public interface DownloadItemDao {
  Object getAll(Continuation $completion);

  Object queryPage(int videoId, int page, Continuation $completion);

  Object insertAll(List items, Continuation $completion);

  Object deleteAll(List items, Continuation $completion);
}
