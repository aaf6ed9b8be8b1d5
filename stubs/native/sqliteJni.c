/*
 * Host JNI stand-in for libsqliteJni, the native half of Room's bundled SQLite driver
 * (androidx.sqlite:sqlite-bundled-android 2.6.2, classes androidx.sqlite.driver.bundled.*).
 * The AAR carries that library for Android only, and its host build (sqlite-bundled-jvm) is not
 * served here, so BundledSQLiteDriver could not load on the JVM. This file gives the driver's
 * JNI functions over this machine's SQLite (libsqlite3.so.0, loaded in JNI_OnLoad); the driver's
 * own Kotlin classes stay as they are. Only the functions the driver calls for Room are here.
 */
#include <jni.h>
#include <dlfcn.h>
#include <stdint.h>

typedef struct sqlite3 sqlite3;
typedef struct sqlite3_stmt sqlite3_stmt;
typedef long long sqlite3_int64;
#define SQLITE_OK 0
#define SQLITE_ROW 100
#define SQLITE_DONE 101
#define SQLITE_TRANSIENT ((void (*)(void *))-1)

int sqlite3_open_v2(const char *, sqlite3 **, int, const char *);
int sqlite3_close_v2(sqlite3 *);
int sqlite3_threadsafe(void);
int sqlite3_get_autocommit(sqlite3 *);
int sqlite3_errcode(sqlite3 *);
const char *sqlite3_errmsg(sqlite3 *);
int sqlite3_prepare16_v2(sqlite3 *, const void *, int, sqlite3_stmt **, const void **);
sqlite3 *sqlite3_db_handle(sqlite3_stmt *);
int sqlite3_bind_blob(sqlite3_stmt *, int, const void *, int, void (*)(void *));
int sqlite3_bind_double(sqlite3_stmt *, int, double);
int sqlite3_bind_int64(sqlite3_stmt *, int, sqlite3_int64);
int sqlite3_bind_text16(sqlite3_stmt *, int, const void *, int, void (*)(void *));
int sqlite3_bind_null(sqlite3_stmt *, int);
int sqlite3_step(sqlite3_stmt *);
const void *sqlite3_column_blob(sqlite3_stmt *, int);
int sqlite3_column_bytes(sqlite3_stmt *, int);
int sqlite3_column_bytes16(sqlite3_stmt *, int);
double sqlite3_column_double(sqlite3_stmt *, int);
sqlite3_int64 sqlite3_column_int64(sqlite3_stmt *, int);
const void *sqlite3_column_text16(sqlite3_stmt *, int);
int sqlite3_column_type(sqlite3_stmt *, int);
int sqlite3_column_count(sqlite3_stmt *);
const void *sqlite3_column_name16(sqlite3_stmt *, int);
int sqlite3_reset(sqlite3_stmt *);
int sqlite3_clear_bindings(sqlite3_stmt *);
int sqlite3_finalize(sqlite3_stmt *);

#define CONN(name) Java_androidx_sqlite_driver_bundled_BundledSQLiteConnectionKt_##name
#define DRIVER(name) Java_androidx_sqlite_driver_bundled_BundledSQLiteDriverKt_##name
#define STMT(name) Java_androidx_sqlite_driver_bundled_BundledSQLiteStatementKt_##name
#define DB(p) ((sqlite3 *)(intptr_t)(p))
#define ST(p) ((sqlite3_stmt *)(intptr_t)(p))

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    /* The sqlite3_* calls below bind to this library on first use. */
    if (!dlopen("libsqlite3.so.0", RTLD_NOW | RTLD_GLOBAL)) return JNI_ERR;
    return JNI_VERSION_1_6;
}

/* Throws the driver's SQLiteException through androidx.sqlite.SQLite.throwSQLiteException. */
static void throwError(JNIEnv *env, int code, const char *message) {
    jclass c = (*env)->FindClass(env, "androidx/sqlite/SQLite");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "throwSQLiteException", "(ILjava/lang/String;)Ljava/lang/Void;");
    (*env)->CallStaticObjectMethod(env, c, m, code, (*env)->NewStringUTF(env, message));
}

static int check(JNIEnv *env, sqlite3 *db, int rc) {
    if (rc != SQLITE_OK) throwError(env, rc, sqlite3_errmsg(db));
    return rc == SQLITE_OK;
}

JNIEXPORT jint JNICALL DRIVER(nativeThreadSafeMode)(JNIEnv *env, jclass c) {
    return sqlite3_threadsafe();
}

JNIEXPORT jlong JNICALL DRIVER(nativeOpen)(JNIEnv *env, jclass c, jstring name, jint flags) {
    const char *path = (*env)->GetStringUTFChars(env, name, NULL);
    sqlite3 *db = NULL;
    int rc = sqlite3_open_v2(path, &db, flags, NULL);
    (*env)->ReleaseStringUTFChars(env, name, path);
    if (rc != SQLITE_OK) {
        throwError(env, rc, db ? sqlite3_errmsg(db) : "unable to open database");
        sqlite3_close_v2(db);
        return 0;
    }
    return (jlong)(intptr_t)db;
}

JNIEXPORT jboolean JNICALL CONN(nativeInTransaction)(JNIEnv *env, jclass c, jlong db) {
    return sqlite3_get_autocommit(DB(db)) == 0;
}

JNIEXPORT jlong JNICALL CONN(nativePrepare)(JNIEnv *env, jclass c, jlong db, jstring sql) {
    const jchar *text = (*env)->GetStringChars(env, sql, NULL);
    jsize length = (*env)->GetStringLength(env, sql);
    sqlite3_stmt *stmt = NULL;
    int rc = sqlite3_prepare16_v2(DB(db), text, length * (int)sizeof(jchar), &stmt, NULL);
    (*env)->ReleaseStringChars(env, sql, text);
    return check(env, DB(db), rc) ? (jlong)(intptr_t)stmt : 0;
}

JNIEXPORT void JNICALL CONN(nativeClose)(JNIEnv *env, jclass c, jlong db) {
    sqlite3_close_v2(DB(db));
}

JNIEXPORT void JNICALL STMT(nativeBindBlob)(JNIEnv *env, jclass c, jlong s, jint i, jbyteArray value) {
    jsize length = (*env)->GetArrayLength(env, value);
    jbyte *bytes = (*env)->GetByteArrayElements(env, value, NULL);
    int rc = sqlite3_bind_blob(ST(s), i, bytes, length, SQLITE_TRANSIENT);
    (*env)->ReleaseByteArrayElements(env, value, bytes, JNI_ABORT);
    check(env, sqlite3_db_handle(ST(s)), rc);
}

JNIEXPORT void JNICALL STMT(nativeBindDouble)(JNIEnv *env, jclass c, jlong s, jint i, jdouble value) {
    check(env, sqlite3_db_handle(ST(s)), sqlite3_bind_double(ST(s), i, value));
}

JNIEXPORT void JNICALL STMT(nativeBindLong)(JNIEnv *env, jclass c, jlong s, jint i, jlong value) {
    check(env, sqlite3_db_handle(ST(s)), sqlite3_bind_int64(ST(s), i, value));
}

JNIEXPORT void JNICALL STMT(nativeBindText)(JNIEnv *env, jclass c, jlong s, jint i, jstring value) {
    const jchar *text = (*env)->GetStringChars(env, value, NULL);
    jsize length = (*env)->GetStringLength(env, value);
    int rc = sqlite3_bind_text16(ST(s), i, text, length * (int)sizeof(jchar), SQLITE_TRANSIENT);
    (*env)->ReleaseStringChars(env, value, text);
    check(env, sqlite3_db_handle(ST(s)), rc);
}

JNIEXPORT void JNICALL STMT(nativeBindNull)(JNIEnv *env, jclass c, jlong s, jint i) {
    check(env, sqlite3_db_handle(ST(s)), sqlite3_bind_null(ST(s), i));
}

JNIEXPORT jboolean JNICALL STMT(nativeStep)(JNIEnv *env, jclass c, jlong s) {
    int rc = sqlite3_step(ST(s));
    if (rc == SQLITE_ROW) return JNI_TRUE;
    if (rc != SQLITE_DONE) throwError(env, rc, sqlite3_errmsg(sqlite3_db_handle(ST(s))));
    return JNI_FALSE;
}

JNIEXPORT jbyteArray JNICALL STMT(nativeGetBlob)(JNIEnv *env, jclass c, jlong s, jint i) {
    const void *blob = sqlite3_column_blob(ST(s), i);
    int length = sqlite3_column_bytes(ST(s), i);
    jbyteArray result = (*env)->NewByteArray(env, length);
    if (length > 0) (*env)->SetByteArrayRegion(env, result, 0, length, blob);
    return result;
}

JNIEXPORT jdouble JNICALL STMT(nativeGetDouble)(JNIEnv *env, jclass c, jlong s, jint i) {
    return sqlite3_column_double(ST(s), i);
}

JNIEXPORT jlong JNICALL STMT(nativeGetLong)(JNIEnv *env, jclass c, jlong s, jint i) {
    return sqlite3_column_int64(ST(s), i);
}

JNIEXPORT jstring JNICALL STMT(nativeGetText)(JNIEnv *env, jclass c, jlong s, jint i) {
    const jchar *text = sqlite3_column_text16(ST(s), i);
    int length = sqlite3_column_bytes16(ST(s), i) / (int)sizeof(jchar);
    return (*env)->NewString(env, text, length);
}

JNIEXPORT jint JNICALL STMT(nativeGetColumnType)(JNIEnv *env, jclass c, jlong s, jint i) {
    return sqlite3_column_type(ST(s), i);
}

JNIEXPORT jint JNICALL STMT(nativeGetColumnCount)(JNIEnv *env, jclass c, jlong s) {
    return sqlite3_column_count(ST(s));
}

JNIEXPORT jstring JNICALL STMT(nativeGetColumnName)(JNIEnv *env, jclass c, jlong s, jint i) {
    const jchar *name = sqlite3_column_name16(ST(s), i);
    jsize length = 0;
    while (name[length]) length++;
    return (*env)->NewString(env, name, length);
}

JNIEXPORT void JNICALL STMT(nativeReset)(JNIEnv *env, jclass c, jlong s) {
    check(env, sqlite3_db_handle(ST(s)), sqlite3_reset(ST(s)));
}

JNIEXPORT void JNICALL STMT(nativeClearBindings)(JNIEnv *env, jclass c, jlong s) {
    check(env, sqlite3_db_handle(ST(s)), sqlite3_clear_bindings(ST(s)));
}

JNIEXPORT void JNICALL STMT(nativeClose)(JNIEnv *env, jclass c, jlong s) {
    sqlite3_finalize(ST(s));
}
