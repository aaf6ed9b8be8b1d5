/*
 * Models a playable episode whose address is either a ready URL or a ticket URL that VideoApi must
 * resolve first. Equality and hashing compare the name and the reference by value, so equal
 * episodes match as set members or map keys. resolveUri turns either form into a Uri: it parses a
 * direct URL at once and, for a ticket, suspends on VideoApi.resolvePlayUrl and parses its result,
 * passing any failure's exception through unchanged.
 */
package app.data.domain

import com.eygraber.uri.Uri
import cyc.data.api.VideoApi
import uri.parseUri

class Episode(
    val name: String,
    val urlReference: UrlReference,
) {
    /**
     * Variants never equal each other: DirectUrl("x") and ResolvableUrl("x") differ, since each
     * equals checks its own class.
     */
    sealed interface UrlReference {
        class ResolvableUrl(val ticketUrl: String) : UrlReference {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ResolvableUrl) return false

                if (ticketUrl != other.ticketUrl) return false

                return true
            }

            override fun hashCode(): Int {
                return ticketUrl.hashCode()
            }

            override fun toString(): String {
                return "Resolvable(ticketUrl=$ticketUrl)"
            }
        }

        class DirectUrl(val url: String) : UrlReference {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DirectUrl) return false

                if (url != other.url) return false

                return true
            }

            override fun hashCode(): Int {
                return url.hashCode()
            }

            override fun toString(): String {
                return "Direct(url=$url)"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Episode) return false

        if (name != other.name) return false
        if (urlReference != other.urlReference) return false

        return true
    }

    override fun hashCode(): Int {
        // E.g. name hash 10 and reference hash 3 give 10*31+3 = 313; Int overflow wraps.
        return name.hashCode() * 31 + urlReference.hashCode()
    }

    override fun toString(): String {
        return "Episode(name=$name, urlReference=$urlReference)"
    }

    suspend fun resolveUri(): Result<Uri> {
        return when (val reference = urlReference) {
            is UrlReference.DirectUrl -> Result.success(reference.url.parseUri())
            is UrlReference.ResolvableUrl -> VideoApi.resolvePlayUrl(reference.ticketUrl).run {
                if (isSuccess) Result.success(getOrThrow().parseUri()) else Result.failure(exceptionOrNull()!!)
            }
        }
    }
}
