/*
 * Lists anime categories, each with a serial name equal to its stored lowercase string.
 */
package welrizo.api.dandanplay.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AnimeType(internal val value: String) {
    @SerialName("tvseries")
    TV_SERIES("tvseries"),
    @SerialName("tvspecial")
    TV_SPECIAL("tvspecial"),
    @SerialName("ova")
    OVA("ova"),
    @SerialName("movie")
    MOVIE("movie"),
    @SerialName("musicvideo")
    MUSIC_VIDEO("musicvideo"),
    @SerialName("web")
    WEB("web"),
    @SerialName("other")
    OTHER("other"),
    @SerialName("jpmovie")
    JP_MOVIE("jpmovie"),
    @SerialName("jpdrama")
    JP_DRAMA("jpdrama"),
    @SerialName("unknown")
    UNKNOWN("unknown");

    /**
     * Returns the same text as the serial name, so interpolating a constant gives its wire form;
     * for example, MOVIE prints as movie.
     */
    override fun toString(): String {
        return value
    }
}
