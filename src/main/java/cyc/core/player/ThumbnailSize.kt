package cyc.core.player

/**
 * The size of a thumbnail grabbed from the playing video (MpvPlayer.grabThumbnail).
 */
sealed class ThumbnailSize {
    data class Exact(val width: Int, val height: Int, val keepAspect: Boolean) : ThumbnailSize()

    data class FitInBox(val maxWidth: Int, val maxHeight: Int) : ThumbnailSize()

    data class MaxDimension(val dimension: Int) : ThumbnailSize()
}
