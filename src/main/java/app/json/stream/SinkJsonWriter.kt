/*
 * Writes JSON text to a kotlinx-io sink one character or string at a time. Quoted strings are
 * escaped by looking each character code up in a table of escape strings.
 */
package app.json.stream

import kotlinx.io.s
import kotlinx.io.y_2
import kotlinx.serialization.json.internal.c1_2
import kotlinx.serialization.json.internal.x_2

class SinkJsonWriter(private val sink: s) : x_2 {

    override fun a(c: Char) {
        y_2.h(sink, c.code)
    }

    override fun c(text: String) {
        y_2.j(sink, text)
    }

    // Writes the text as a quoted string, replacing characters that have an escape sequence.
    override fun b(text: String) {
        y_2.h(sink, '"'.code)
        var lastPosition = 0
        for (i in text.indices) {
            val c = text[i]
            // Only codes inside the table with a non-null entry are escaped. The unescaped run
            // since lastPosition is flushed first, then the escape, then lastPosition moves past
            // the character.
            if (c.code < c1_2.b().size && c1_2.b()[c.code] != null) {
                y_2.i(sink, text, lastPosition, i)
                val escaped = c1_2.b()[c.code]!!
                y_2.i(sink, escaped, 0, escaped.length)
                lastPosition = i + 1
            }
        }
        // Flushes the tail after the last escape; with no escapes this writes the whole text.
        y_2.i(sink, text, lastPosition, text.length)
        y_2.h(sink, '"'.code)
    }

    fun release() {}

    /**
     * Longs are written as unquoted decimal text through c.
     */
    override fun writeLong(value: Long) = c(value.toString())

}
