/*
 * Host stand-in for the native library "player" (libplayer.so: mpv with its Android renderer),
 * which can't be had here. It implements the JNI functions of cyc.core.player.internal.MpvNative
 * and, from its own event thread as mpv does, calls back MpvPlayer's private callbacks
 * (onPauseChanged, onDurationChanged, onTimePositionChanged, ...). Nothing is decoded or drawn:
 * the media is a clock.
 *
 * Rules of the simulated media:
 *  - its duration is the loaded path's parameter "duration=<seconds>" (query or fragment, e.g.
 *    https://host/ep1.m3u8?duration=90); without one it is 1440 s (24 minutes);
 *  - a local path ("/..." or "file:///...") that names no file fails to load (onNativeError);
 *  - the video is 1920x1080 at 60 fps, fully buffered once loaded;
 *  - while loaded and not paused the position follows the wall clock times the speed; at the end
 *    it wraps to 0 when loop-file is "inf", else it stays at the end, pauses and reports the end
 *    of file (as mpv does with keep-open).
 * Properties and commands understood: pause, start, speed, loop-file, force-media-title, volume,
 * android-surface-size; loadfile, set, cycle pause, seek (absolute/relative), stop, quit.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

enum { D_PAUSE = 1, D_DURATION = 2, D_TIME = 4, D_BUFFERED = 8, D_BUFFERING = 16, D_VIDEO = 32,
       D_SPEED = 64, D_LOOP = 128, D_CACHE = 256, D_FPS = 512, D_SEEK = 1024, D_FIRST = 2048,
       D_EOF = 4096, D_ERROR = 8192, D_SHUTDOWN = 16384, D_ALL = 1023 };

typedef struct {
    JavaVM *vm;
    jobject player;
    pthread_t thread;
    pthread_mutex_t lock;
    pthread_cond_t wake;
    int quit, loaded, eof, paused, loop, first_done, buffering;
    double pos, duration, speed, start, last_clock;
    unsigned dirty;
    char error[256];
} Mpv;

static double now_s(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec + t.tv_nsec / 1e9;
}

/* Moves the clock on; called with the lock held. */
static void advance(Mpv *m) {
    double t = now_s();
    if (m->loaded && !m->paused && !m->eof) {
        double before = m->pos;
        m->pos += (t - m->last_clock) * m->speed;
        if (m->pos >= m->duration) {
            if (m->loop) {
                m->pos = 0;
            } else {
                m->pos = m->duration;
                m->eof = 1;
                m->paused = 1;
                m->dirty |= D_EOF | D_PAUSE;
            }
        }
        if ((long long) (before * 1000) != (long long) (m->pos * 1000)) m->dirty |= D_TIME;
    }
    m->last_clock = t;
}

static void call(JNIEnv *env, jobject o, const char *name, const char *sig, ...) {
    jclass c = (*env)->GetObjectClass(env, o);
    jmethodID id = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    if (id != NULL) {
        va_list args;
        va_start(args, sig);
        (*env)->CallVoidMethodV(env, o, id, args);
        va_end(args);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* mpv's event loop: reports what changed since the last round, in mpv's order. */
static void *event_loop(void *arg) {
    Mpv *m = arg;
    JNIEnv *env;
    (*m->vm)->AttachCurrentThreadAsDaemon(m->vm, (void **) &env, NULL);
    pthread_mutex_lock(&m->lock);
    while (!m->quit) {
        struct timespec until;
        clock_gettime(CLOCK_REALTIME, &until);
        until.tv_nsec += 20 * 1000000;
        if (until.tv_nsec >= 1000000000) { until.tv_sec++; until.tv_nsec -= 1000000000; }
        if (!m->dirty) pthread_cond_timedwait(&m->wake, &m->lock, &until);
        if (m->quit) break;
        advance(m);
        unsigned d = m->dirty;
        m->dirty = 0;
        jlong pos = (jlong) (m->pos * 1000), dur = (jlong) (m->duration * 1000);
        int paused = m->paused, loop = m->loop, buffering = m->buffering, loaded = m->loaded;
        double speed = m->speed;
        char error[256];
        strcpy(error, m->error);
        pthread_mutex_unlock(&m->lock);

        jobject p = m->player;
        if (d & D_ERROR) {
            jstring s = (*env)->NewStringUTF(env, error);
            call(env, p, "onNativeError", "(Ljava/lang/String;)V", s);
            (*env)->DeleteLocalRef(env, s);
        }
        if (d & D_BUFFERING) call(env, p, "onBufferingChanged", "(Z)V", (jboolean) buffering);
        if (d & D_DURATION) call(env, p, "onDurationChanged", "(J)V", dur);
        if (d & D_VIDEO && loaded) call(env, p, "onVideoSizeChanged", "(II)V", 1920, 1080);
        if (d & D_FPS) call(env, p, "onEstimatedDisplayFpsChanged", "(D)V", 60.0);
        if (d & D_FIRST) call(env, p, "onFirstLoadCompleted", "()V");
        if (d & D_SPEED) call(env, p, "onSpeedChanged", "(D)V", speed);
        if (d & D_LOOP) call(env, p, "onLoopFileChanged", "(Z)V", (jboolean) loop);
        if (d & D_TIME) call(env, p, "onTimePositionChanged", "(J)V", pos);
        if (d & D_BUFFERED) call(env, p, "onBufferedPositionChanged", "(J)V", loaded ? dur : 0);
        if (d & D_CACHE) call(env, p, "onCacheSpeedChanged", "(J)V", (jlong) 0);
        if (d & D_SEEK) {
            call(env, p, "onSeekStarted", "()V");
            call(env, p, "onSeekCompleted", "()V");
        }
        if (d & D_PAUSE) call(env, p, "onPauseChanged", "(Z)V", (jboolean) paused);
        if (d & D_EOF) call(env, p, "onEndOfFile", "()V");
        if (d & D_SHUTDOWN) call(env, p, "onShutdown", "()V");
        pthread_mutex_lock(&m->lock);
    }
    pthread_mutex_unlock(&m->lock);
    (*m->vm)->DetachCurrentThread(m->vm);
    return NULL;
}

static Mpv *mpv(jlong h) { return (Mpv *) (intptr_t) h; }

static void changed(Mpv *m, unsigned d) {
    m->dirty |= d;
    pthread_cond_signal(&m->wake);
}

/* Called with the lock held. */
static void loadfile(Mpv *m, const char *path) {
    double duration = 1440;
    const char *p = strstr(path, "duration=");
    if (p != NULL && (p == path || strchr("?&#;", p[-1]) != NULL)) duration = strtod(p + 9, NULL);
    const char *file = strncmp(path, "file://", 7) == 0 ? path + 7 : path;
    if (file[0] == '/' && access(file, F_OK) != 0) {
        m->loaded = 0;
        strcpy(m->error, "loading failed: ");
        strncat(m->error, path, sizeof m->error - 17);
        changed(m, D_ERROR);
        return;
    }
    m->loaded = 1;
    m->eof = 0;
    m->duration = duration > 0 ? duration : 0;
    m->pos = m->start > 0 && m->start < m->duration ? m->start : 0;
    m->start = -1;
    m->buffering = 0;
    m->last_clock = now_s();
    unsigned d = D_ALL;
    if (!m->first_done) {
        m->first_done = 1;
        d |= D_FIRST;
    }
    changed(m, d);
}

static void set_property(Mpv *m, const char *key, const char *value) {
    int yes = strcmp(value, "yes") == 0;
    if (strcmp(key, "pause") == 0) {
        advance(m);
        m->paused = yes;
        changed(m, D_PAUSE);
    } else if (strcmp(key, "speed") == 0) {
        advance(m);
        m->speed = strtod(value, NULL);
        changed(m, D_SPEED);
    } else if (strcmp(key, "loop-file") == 0) {
        m->loop = strcmp(value, "no") != 0;
        changed(m, D_LOOP);
    } else if (strcmp(key, "start") == 0) {
        m->start = strcmp(value, "none") == 0 ? -1 : strtod(value, NULL);
    }
    /* force-media-title, volume, android-surface-size and others change nothing here. */
}

static void seek(Mpv *m, double target, int relative) {
    if (!m->loaded) return;
    advance(m);
    if (relative) target += m->pos;
    if (target < 0) target = 0;
    if (target > m->duration) target = m->duration;
    m->pos = target;
    m->eof = 0;
    changed(m, D_SEEK | D_TIME);
}

JNIEXPORT jlong JNICALL Java_cyc_core_player_internal_MpvNative_create(
        JNIEnv *env, jobject self, jobject player, jobject context, jstring cacheDir, jstring filesDir) {
    Mpv *m = calloc(1, sizeof(Mpv));
    (*env)->GetJavaVM(env, &m->vm);
    m->player = (*env)->NewGlobalRef(env, player);
    m->paused = 1;
    m->speed = 1;
    m->start = -1;
    pthread_mutex_init(&m->lock, NULL);
    pthread_cond_init(&m->wake, NULL);
    pthread_create(&m->thread, NULL, event_loop, m);
    return (jlong) (intptr_t) m;
}

JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_destroy(JNIEnv *env, jobject self, jlong h) {
    Mpv *m = mpv(h);
    pthread_mutex_lock(&m->lock);
    m->quit = 1;
    pthread_cond_signal(&m->wake);
    pthread_mutex_unlock(&m->lock);
    pthread_join(m->thread, NULL);
    (*env)->DeleteGlobalRef(env, m->player);
    pthread_mutex_destroy(&m->lock);
    pthread_cond_destroy(&m->wake);
    free(m);
}

JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_prepareForVideoSwitch(JNIEnv *env, jobject self, jlong h) {
    Mpv *m = mpv(h);
    pthread_mutex_lock(&m->lock);
    advance(m);
    m->paused = 1;
    changed(m, D_PAUSE);
    pthread_mutex_unlock(&m->lock);
}

JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_load(
        JNIEnv *env, jobject self, jlong h, jstring path, jfloat start, jstring title, jboolean autoPlay,
        jfloat speed, jboolean loop, jboolean superResolution) {
    Mpv *m = mpv(h);
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    pthread_mutex_lock(&m->lock);
    m->start = start == start ? start : -1; /* NaN: from the beginning */
    m->paused = !autoPlay;
    m->speed = speed;
    m->loop = loop;
    loadfile(m, p);
    pthread_mutex_unlock(&m->lock);
    (*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_command(JNIEnv *env, jobject self, jlong h, jobjectArray command) {
    Mpv *m = mpv(h);
    jsize n = (*env)->GetArrayLength(env, command);
    if (n == 0) return;
    jstring js[4] = {0};
    const char *a[4] = {"", "", "", ""};
    for (jsize i = 0; i < n && i < 4; i++) {
        js[i] = (*env)->GetObjectArrayElement(env, command, i);
        a[i] = (*env)->GetStringUTFChars(env, js[i], NULL);
    }
    pthread_mutex_lock(&m->lock);
    if (strcmp(a[0], "loadfile") == 0) {
        loadfile(m, a[1]);
    } else if (strcmp(a[0], "set") == 0) {
        set_property(m, a[1], a[2]);
    } else if (strcmp(a[0], "cycle") == 0 && strcmp(a[1], "pause") == 0) {
        set_property(m, "pause", m->paused ? "no" : "yes");
    } else if (strcmp(a[0], "seek") == 0) {
        seek(m, strtod(a[1], NULL), strncmp(a[2], "absolute", 8) != 0);
    } else if (strcmp(a[0], "stop") == 0) {
        m->loaded = 0;
        m->eof = 0;
        m->pos = 0;
        m->duration = 0;
        changed(m, D_TIME | D_DURATION);
    } else if (strcmp(a[0], "quit") == 0) {
        changed(m, D_SHUTDOWN);
    }
    pthread_mutex_unlock(&m->lock);
    for (jsize i = 0; i < n && i < 4; i++) {
        (*env)->ReleaseStringUTFChars(env, js[i], a[i]);
        (*env)->DeleteLocalRef(env, js[i]);
    }
}

JNIEXPORT jboolean JNICALL Java_cyc_core_player_internal_MpvNative_isMediaLoaded(JNIEnv *env, jobject self, jlong h) {
    Mpv *m = mpv(h);
    pthread_mutex_lock(&m->lock);
    jboolean loaded = (jboolean) m->loaded;
    pthread_mutex_unlock(&m->lock);
    return loaded;
}

JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_syncState(JNIEnv *env, jobject self, jlong h) {
    Mpv *m = mpv(h);
    pthread_mutex_lock(&m->lock);
    changed(m, D_ALL);
    pthread_mutex_unlock(&m->lock);
}

JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_setSurface(JNIEnv *env, jobject self, jlong h, jobject surface) {
    /* Nothing is drawn. */
}

JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_setPropertyString(
        JNIEnv *env, jobject self, jlong h, jstring key, jstring value) {
    Mpv *m = mpv(h);
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *v = (*env)->GetStringUTFChars(env, value, NULL);
    pthread_mutex_lock(&m->lock);
    set_property(m, k, v);
    pthread_mutex_unlock(&m->lock);
    (*env)->ReleaseStringUTFChars(env, key, k);
    (*env)->ReleaseStringUTFChars(env, value, v);
}

JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_setPropertyInteger(
        JNIEnv *env, jobject self, jlong h, jstring key, jint value) {
    /* No integer property changes the simulated media. */
}

/* The shaders (Anime4K, edge mask) and the statistics overlay draw nothing here. */
JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_setAnime4kEnabled(JNIEnv *env, jobject self, jlong h, jboolean on) {}
JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_setEdgeMaskEnabled(JNIEnv *env, jobject self, jlong h, jboolean on) {}
JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_toggleEdgeMask(JNIEnv *env, jobject self, jlong h) {}
JNIEXPORT void JNICALL Java_cyc_core_player_internal_MpvNative_setStatsVisible(JNIEnv *env, jobject self, jlong h, jboolean on) {}

JNIEXPORT jobject JNICALL Java_cyc_core_player_internal_MpvNative_grabThumbnailFitInBox(JNIEnv *, jobject, jlong, jint, jint);

/* A thumbnail is a blank ARGB_8888 frame of the asked size, or null when nothing is loaded. */
static jobject blank_frame(JNIEnv *env, jlong h, jint w, jint hgt) {
    if (!Java_cyc_core_player_internal_MpvNative_isMediaLoaded(env, NULL, h) || w <= 0 || hgt <= 0) return NULL;
    jclass config = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jfieldID argb = (*env)->GetStaticFieldID(env, config, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
    jclass bitmap = (*env)->FindClass(env, "android/graphics/Bitmap");
    jmethodID create = (*env)->GetStaticMethodID(env, bitmap, "createBitmap",
            "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    return (*env)->CallStaticObjectMethod(env, bitmap, create, w, hgt, (*env)->GetStaticObjectField(env, config, argb));
}

JNIEXPORT jobject JNICALL Java_cyc_core_player_internal_MpvNative_grabThumbnailExact(
        JNIEnv *env, jobject self, jlong h, jint width, jint height, jboolean keepAspect) {
    return keepAspect ? Java_cyc_core_player_internal_MpvNative_grabThumbnailFitInBox(env, self, h, width, height)
                      : blank_frame(env, h, width, height);
}

JNIEXPORT jobject JNICALL Java_cyc_core_player_internal_MpvNative_grabThumbnailFitInBox(
        JNIEnv *env, jobject self, jlong h, jint maxWidth, jint maxHeight) {
    return maxWidth * 9 / 16 <= maxHeight ? blank_frame(env, h, maxWidth, maxWidth * 9 / 16)
                                          : blank_frame(env, h, maxHeight * 16 / 9, maxHeight);
}

JNIEXPORT jobject JNICALL Java_cyc_core_player_internal_MpvNative_grabThumbnailMaxDimension(
        JNIEnv *env, jobject self, jlong h, jint dimension) {
    return blank_frame(env, h, dimension, dimension * 9 / 16);
}
