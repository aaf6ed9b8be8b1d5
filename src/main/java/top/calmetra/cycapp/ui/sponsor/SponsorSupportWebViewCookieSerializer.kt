/*
 * Converts the single saved cookie record to and from protobuf bytes for DataStore. readFrom
 * decodes the whole stream and writeTo encodes the record in full. When no file exists yet,
 * DataStore uses the Default record.
 */
package top.calmetra.cycapp.ui.sponsor

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import java.io.InputStream
import java.io.OutputStream

object SponsorSupportWebViewCookieSerializer : Serializer<SponsorSupportWebViewCookie> {
    override val defaultValue: SponsorSupportWebViewCookie = SponsorSupportWebViewCookie.Default

    override suspend fun readFrom(
        input: InputStream
    ): SponsorSupportWebViewCookie {
        try {
            return ProtoBuf.decodeFromByteArray<SponsorSupportWebViewCookie>(
                input.readBytes()
            )
        } catch (exception: Throwable) {
            // Any decoding failure is rethrown as CorruptionException, the type DataStore
            // recognises as a corrupt file.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: SponsorSupportWebViewCookie,
        output: OutputStream
    ) {
        output.write(
            ProtoBuf.encodeToByteArray(t)
        )
    }
}
