package top.calmetra.cycapp.scene.download.dao;

import java.util.List;

import localtasks.TaskItem;

import kotlin.coroutines.Continuation;

/**
 * Each method suspends like DownloadRecordDao's.
 */
public interface DownloadItemDao {
  Object getAll(Continuation $completion);

  Object queryPage(int videoId, int page, Continuation $completion);

  Object insertAll(List<TaskItem> items, Continuation $completion);

  Object deleteAll(List<String> items, Continuation $completion);
}
