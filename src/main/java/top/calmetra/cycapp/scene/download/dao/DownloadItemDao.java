/*
 * Lists suspending operations on download task items: fetching all of them, a yes-or-no check for
 * one page of a video, batch insert, and deletion by a list of strings.
 */
package top.calmetra.cycapp.scene.download.dao;

import java.util.List;

import localtasks.TaskItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method suspends like DownloadRecordDao's.
 */
public interface DownloadItemDao {
  Object getAll(Continuation<? super List<TaskItem>> $completion);

  Object queryPage(int videoId, int page, Continuation<? super Boolean> $completion);

  Object insertAll(List<TaskItem> items, Continuation<? super Unit> $completion);

  Object deleteAll(List<String> items, Continuation<? super Unit> $completion);
}
