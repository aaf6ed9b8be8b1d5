package dao

import app.entity.UserEntity
import data.store.CacheDao
import kotlinx.coroutines.flow.Flow

/**
 * The users table, which holds the signed-in user. UserDao_Impl runs the SQL.
 */
interface UserDao : CacheDao {
    /** Upserts the user (INSERT, or UPDATE on the same userId). */
    override suspend fun save(user: UserEntity)

    /** SELECT * FROM users LIMIT 1, re-emitted on every change of the table; null when empty. */
    override fun observeAll(): Flow<UserEntity?>

    /** The same query, read once. */
    override suspend fun loadAll(): UserEntity?

    /** DELETE FROM users. */
    override suspend fun clear()

    fun observeUser(): Flow<UserEntity?> = observeAll()

    fun observeCurrentUser(): Flow<UserEntity?> = observeAll()
}
