/*
 * A JSON primitive that keeps its value as text plus a flag saying whether it was a string.
 * Equality and hashing use only that flag and the text and ignore the inline descriptor, so the
 * string "1" and the number 1 are unequal.
 */
package jsonmodel

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.c1_2

public class JsonLiteral(
    body: Any,
    public val isString: Boolean,
    public val coerceToInlineType: SerialDescriptor? = null
) : JsonPrimitive() {

    /**
     * The body is turned into text once, so 1 and 1L both give "1" and compare equal.
     */
    public override val content: String = body.toString()

    init {
        // Only inline descriptors may be attached to a literal
        require(coerceToInlineType == null || coerceToInlineType.isInline)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check keeps other JsonPrimitive kinds from matching, even when their
        // content is equal.
        if (other == null || this::class != other::class) return false
        other as JsonLiteral
        if (isString != other.isString) return false
        return content == other.content
    }

    public override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    public override fun toString(): String {
        // Only string literals go through c1_2.c; numbers and booleans print their raw content.
        return if (isString) buildString { c1_2.c(this, content) } else content
    }
}
