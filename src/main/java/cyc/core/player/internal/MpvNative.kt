/*
 * Binds Kotlin calls to the native "player" library, which loads the first time this object is
 * used. create returns a Long handle, and every other native call takes that handle to reach the
 * same player instance. grabThumbnail chooses one of three private native grabbers according to
 * the ThumbnailSize variant. setSurfaceSize sends the size to mpv's "android-surface-size"
 * property before any new surface is handed over. @Keep stops shrinking from removing or renaming
 * this class, since JNI looks up its methods by name.
 */
package cyc.core.player.internal

import android.content.Context
import android.graphics.Bitmap
import android.view.Surface
import androidx.annotation.Keep
import cyc.core.player.ThumbnailSize

@Keep
internal object MpvNative {
    /**
     * Runs once, on first access; if the library cannot be found, that first access fails with
     * UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("player")
    }

    // --- 生命周期 ---
    external fun create(player: MpvPlayer, context: Context, cacheDir: String, filesDir: String): Long

    external fun destroy(handle: Long)

    external fun prepareForVideoSwitch(handle: Long)

    // --- 播放控制 ---
    external fun load(
        handle: Long,
        path: String,
        startPosition: Float,
        forceTitle: String?,
        autoPlay: Boolean,
        initialSpeed: Float,
        initialLoop: Boolean,
        initialSuperResolution: Boolean,
    )

    external fun command(
        handle: Long,
        command: Array<String>,
    )

    external fun isMediaLoaded(handle: Long): Boolean

    external fun syncState(handle: Long)

    // --- 设置 ---
    external fun setSurface(handle: Long, surface: Surface?)

    external fun setPropertyString(handle: Long, key: String, value: String)

    external fun setPropertyInteger(handle: Long, key: String, value: Int)

    external fun setAnime4kEnabled(handle: Long, enabled: Boolean)

    external fun setEdgeMaskEnabled(handle: Long, enabled: Boolean)

    external fun toggleEdgeMask(handle: Long)

    external fun setStatsVisible(handle: Long, visible: Boolean)

    // --- 截图 ---
    private external fun grabThumbnailExact(handle: Long, width: Int, height: Int, keepAspect: Boolean): Bitmap?

    private external fun grabThumbnailFitInBox(handle: Long, maxWidth: Int, maxHeight: Int): Bitmap?

    private external fun grabThumbnailMaxDimension(handle: Long, dimension: Int): Bitmap?

    internal fun grabThumbnail(handle: Long, size: ThumbnailSize): Bitmap? = when (size) {
        is ThumbnailSize.Exact -> grabThumbnailExact(handle, size.width, size.height, size.keepAspect)
        is ThumbnailSize.FitInBox -> grabThumbnailFitInBox(handle, size.maxWidth, size.maxHeight)
        is ThumbnailSize.MaxDimension -> grabThumbnailMaxDimension(handle, size.dimension)
    }

    /**
     * As MpvTextureView does: the size goes to mpv's android-surface-size, then a new surface,
     * if any, is handed over.
     */
    fun setSurfaceSize(handle: Long, width: Int, height: Int, newSurface: Surface?) {
        // The size is written as "WIDTHxHEIGHT", so width 1920 and height 1080 give "1920x1080".
        setPropertyString(handle, "android-surface-size", "${width}x$height")
        // A null newSurface keeps the current surface, so only the size changes.
        if (newSurface != null) setSurface(handle, newSurface)
    }
}
