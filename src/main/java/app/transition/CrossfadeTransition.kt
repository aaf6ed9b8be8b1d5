/*
 * Builds a crossfade drawable that runs from whatever the target currently shows to the result's
 * image, then delivers it to the target as a success or an error. The factory creates a crossfade
 * only for successful results that did not come from the memory cache, and hands every other
 * result to the NONE factory.
 */
package app.transition

import coil3.asDrawable
import coil3.asImage
import coil3.decode.DataSource
import coil3.request.ErrorResult
import coil3.request.ImageResult
import coil3.request.SuccessResult
import coil3.transition.CrossfadeDrawable

class CrossfadeTransition(
    private val target: Target,
    private val request: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition2 {

    init {
        // A zero or negative duration makes the constructor throw an IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The end drawable is null when the result has no image. The start drawable fades out for
        // every result that is not a SuccessResult.
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = request.image?.asDrawable(target.view.resources),
            scale = request.request.scale,
            durationMillis = durationMillis,
            fadeStart = request !is SuccessResult || !request.b(),
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        when (request) {
            is SuccessResult -> target.onSuccess(drawable.asImage())
            is ErrorResult -> target.onError(drawable.asImage())
        }
    }

    class Factory(
        private val durationMillis: Int = 200,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: Target, request: ImageResult): Transition2 {
            if (request !is SuccessResult) return Transition2.Factory.NONE.create(target, request)

            // Images served from the memory cache are shown without a crossfade.
            if (request.dataSource == DataSource.MEMORY_CACHE) {
                return Transition2.Factory.NONE.create(target, request)
            }

            return CrossfadeTransition(target, request, durationMillis, preferExactIntrinsicSize)
        }
    }
}
