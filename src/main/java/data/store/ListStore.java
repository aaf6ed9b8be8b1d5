/*
 * Contract for per-user WatchHistoryEntity records. observeRange is the only call returning a
 * Flow, and every other call takes a Continuation, which is the Java form of a Kotlin suspend
 * function.
 */
package data.store;

import app.entity.WatchHistoryEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ListStore {
    Object countRange(int userId, int type, Continuation cont);

    Flow observeRange(int userId, int type, int size);

    /**
     * insertAll and updateAll take a user id with Integer items, while saveItem and deleteAll take
     * entities.
     */
    Object insertAll(int userId, List<Integer> items, Continuation cont);

    Object updateAll(int userId, List<Integer> items, Continuation cont);

    Object deleteAll(List<WatchHistoryEntity> ids, Continuation cont);

    Object saveItem(WatchHistoryEntity item, Continuation cont);

    Object queryPage(int userId, int limit, int offset, String sort, Continuation cont);

    Object removeAt(int index, Continuation cont);

    Object findById(int id, Continuation cont);

    Object searchPage(int userId, int limit, int offset, String q, Continuation cont);
}
