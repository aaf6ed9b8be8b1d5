/*
 * Access to cached UserEntity records: observeAll is the only call returning a Flow, and every
 * other call takes a Continuation.
 */
package data.store;

import app.entity.UserEntity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CacheDao {
    Flow observeAll();

    Object loadAll(Continuation cont);

    Object save(UserEntity user, Continuation cont);

    Object clear(Continuation cont);
}
