package app.data.domain

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class VideoId(val value: Int) {
    /** The bare number, as the API's paths and parameters carry it. */
    override fun toString() = value.toString()

    companion object {
        /**
         * Int.MIN_VALUE marks an id that does not refer to a real video.
         */
        val INVALID = VideoId(Int.MIN_VALUE)
    }
}
