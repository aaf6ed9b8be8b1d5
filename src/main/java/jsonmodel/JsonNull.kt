/*
 * Singleton JSON null primitive whose content is the text null and which is serialized by
 * JsonNullSerializer.
 */
package jsonmodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = JsonNullSerializer::class)
public object JsonNull : JsonPrimitive() {
    public override val content: String = "null"

    public fun serializer(): KSerializer<JsonNull> = JsonNullSerializer
}
