/*
 * Plugs an animated WebP decoder into Coil. The factory checks each fetched source file, and when
 * it parses as WebP it returns a decoder that builds a WebPDrawable from the file path and wraps
 * it as a Coil image. Non-WebP sources get null, letting Coil try its other decoders.
 */
package top.calmetra.cycapp.utils

import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.request.Options
import com.github.penfeizhou.animation.webp.WebPDrawable
import com.github.penfeizhou.animation.webp.decode.WebPParser
import coil3.fetch.SourceFetchResult

class WebPDecoder(private val source: ImageSource) : Decoder {
    override suspend fun decode(): DecodeResult {
        // Decodes from a file path, so the source must be available as a file on disk.
        val drawable = WebPDrawable.fromFile(source.file().toFile().path)
        return DecodeResult(
            image = drawable.asImage(),
            isSampled = false
        )
    }

    class WebPDecoderFactory : Decoder.Factory {
        override fun create(
            result: SourceFetchResult,
            options: Options,
            imageLoader: ImageLoader
        ): WebPDecoder? {
            // Only files that parse as WebP are handled by this decoder
            return if (WebPParser.isAWebP(result.source.file().toFile().path)) {
                WebPDecoder(result.source)
            } else {
                null
            }
        }
    }
}
