/*
 * Persists and reads UserEntity rows in the users table through a RoomDatabase, using prepared
 * SQLite statements. save hands the entity to an upsert adapter that runs an INSERT and, when that
 * hits a key conflict, an UPDATE keyed on userId; both bind the same nine columns, flattening the
 * nested group into group_ columns. observeAll and loadAll share one mapping that reads the first
 * row back into a UserEntity or null; observeAll re-runs it as a Flow whenever users changes,
 * while loadAll runs it once. clear empties the table, and every statement is closed in a finally
 * block.
 */
package cyc.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.entity.UserEntity
import app.entity.UserEntity.UserGroupEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import dao.UserDao

@Suppress(
    "KotlinRedundantDiagnosticSuppress",
    "LocalVariableName",
    "MayBeConstant",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CanBeVal",
    "ClassName",
    "REDUNDANT_PROJECTION",
    "FunctionName",
)
public class UserDao_Impl(
    __db: RoomDatabase,
) : UserDao {
    /**
     * Database on which every query and the upsert adapter run; set once in init from the
     * constructor argument.
     */
    private val __db: RoomDatabase
    /**
     * Pairs the INSERT and UPDATE adapters built below; save is its only caller.
     */
    private val __upsertAdapterOfUserEntity: EntityUpsertAdapter<UserEntity>
    init {
        this.__db = __db
        this.__upsertAdapterOfUserEntity = EntityUpsertAdapter<UserEntity>(object : EntityInsertAdapter<UserEntity>() {
            // Nine placeholders, filled by bind in this exact column order; index 1 is userId.
            protected override fun createQuery(): String = "INSERT INTO `users` (`userId`,`username`,`nickname`,`email`,`avatarUrl`,`token`,`group_id`,`group_name`,`group_endTime`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
                // userId is an Int widened to Long because SQLite statements bind integers as
                // 64-bit values.
                statement.bindLong(1, entity.userId.toLong())
                statement.bindText(2, entity.username)
                statement.bindText(3, entity.nickname)
                statement.bindText(4, entity.email)
                statement.bindText(5, entity.avatarUrl)
                statement.bindText(6, entity.token)
                // The nested group has no table of its own; its id, name and endTime are stored as
                // the group_ columns 7 to 9.
                val _tmpgroup: UserGroupEntity = entity.group
                statement.bindLong(7, _tmpgroup.id.toLong())
                statement.bindText(8, _tmpgroup.name)
                statement.bindLong(9, _tmpgroup.endTime)
            }
        }, object : EntityDeleteOrUpdateAdapter<UserEntity>() {
            // Rewrites all nine columns, including userId itself, for the row whose userId matches
            // the tenth placeholder.
            protected override fun createQuery(): String = "UPDATE `users` SET `userId` = ?,`username` = ?,`nickname` = ?,`email` = ?,`avatarUrl` = ?,`token` = ?,`group_id` = ?,`group_name` = ?,`group_endTime` = ? WHERE `userId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
                statement.bindLong(1, entity.userId.toLong())
                statement.bindText(2, entity.username)
                statement.bindText(3, entity.nickname)
                statement.bindText(4, entity.email)
                statement.bindText(5, entity.avatarUrl)
                statement.bindText(6, entity.token)
                val _tmpgroup: UserGroupEntity = entity.group
                statement.bindLong(7, _tmpgroup.id.toLong())
                statement.bindText(8, _tmpgroup.name)
                statement.bindLong(9, _tmpgroup.endTime)
                // The WHERE key is bound to the same userId as column 1, so the matched row keeps
                // its key.
                statement.bindLong(10, entity.userId.toLong())
            }
        })
    }

    /**
     * Runs read-write inside a transaction, so the insert attempt and any fallback update commit
     * together.
     */
    public override suspend fun save(user: UserEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfUserEntity.upsert(_connection, user)
    }

    public override fun observeAll(): Flow<UserEntity?> {
        // Without ORDER BY, when several rows exist the one returned is whichever SQLite yields
        // first.
        val _sql: String = "SELECT * FROM users LIMIT 1"
        // Not run in a transaction; Room re-runs this block and emits a new value each time a
        // write invalidates the users table.
        return createFlow(__db, false, arrayOf("users")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are resolved by name rather than by position, since SELECT * follows the
                // table's column order; a missing column throws here before any row is read.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
                val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "group_name")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "group_endTime")
                val _result: UserEntity?
                if (_stmt.step()) {
                    val _tmpUserId: Int
                    // Read as Long and narrowed with toInt, which would wrap any value outside the
                    // Int range.
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpUsername: String
                    _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpEmail: String
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    val _tmpAvatarUrl: String
                    _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                    val _tmpToken: String
                    _tmpToken = _stmt.getText(_columnIndexOfToken)
                    val _tmpGroup: UserGroupEntity
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEndTime: Long
                    _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
                    // Reassembles the nested group from the three group_ columns, mirroring how
                    // bind flattened it.
                    _tmpGroup = UserGroupEntity(_tmpId, _tmpName, _tmpEndTime)
                    // The constructor takes group before token, unlike the column order, so these
                    // positional arguments must follow UserEntity's parameter list.
                    _result = UserEntity(_tmpUserId, _tmpUsername, _tmpNickname, _tmpEmail, _tmpAvatarUrl, _tmpGroup, _tmpToken)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closes the statement whether the mapping succeeds or a column lookup throws.
                _stmt.close()
            }
        }
    }

    /**
     * One-shot counterpart of observeAll with identical mapping; both must be changed together if
     * the columns change.
     */
    public override suspend fun loadAll(): UserEntity? {
        val _sql: String = "SELECT * FROM users LIMIT 1"
        // Read-only and outside a transaction, since a single SELECT needs no commit.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
                val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "group_name")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "group_endTime")
                val _result: UserEntity?
                if (_stmt.step()) {
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpUsername: String
                    _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpEmail: String
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    val _tmpAvatarUrl: String
                    _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                    val _tmpToken: String
                    _tmpToken = _stmt.getText(_columnIndexOfToken)
                    val _tmpGroup: UserGroupEntity
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEndTime: Long
                    _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
                    _tmpGroup = UserGroupEntity(_tmpId, _tmpName, _tmpEndTime)
                    _result = UserEntity(_tmpUserId, _tmpUsername, _tmpNickname, _tmpEmail, _tmpAvatarUrl, _tmpGroup, _tmpToken)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row in a write transaction; collectors of observeAll then receive null.
     */
    public override suspend fun clear(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM users"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // A DELETE yields no rows, so one step executes it completely.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty because every column maps directly to Int, Long or String without a type
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
