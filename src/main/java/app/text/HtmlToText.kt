package app.text

// Converts HTML down to plain text: paragraph breaks, lists and a small set of inline tags are
// handled, every other tag is dropped. Intentionally NOT a general HTML parser.
internal val BLOCK_TAGS = setOf(
    "b", "strong", "br", "br/", "div", "del", "strike", "s", "em", "i",
    "h1", "h2", "h3", "h4", "h5", "p", "dl", "dt", "dd", "li", "ul", "ol",
    "pre", "head",
)

internal val ENTITIES = mapOf(
    "lt" to "<",
    "gt" to ">",
    "nbsp" to " ",
    "amp" to "&",
    "circ" to "^",
    "tilde" to "~",
    "quot" to "\"",
)

internal fun String.htmlToText(): String {
    val html = this
    if (html.isEmpty()) return ""

    val result = StringBuilder()
    var i = 0
    val length = html.length

    // State variables
    var inParagraph = false
    var inHead = false // Whether we are inside <head> tag
    var collapseWhitespace = true // Should whitespace be collapsed
    // Starts true, so whitespace at the very start of the input is dropped.
    var prevCharWasSpace = true // If the previous character was whitespace
    var suppressText = false
    // Stack for nested lists. The Boolean is true for <ol>, false for <ul>.
    // The int is the number of items added in the list.
    val listStack = mutableListOf<Pair<Boolean, Int>>()

    fun appendText(text: String) {
        if (text.isEmpty()) return
        result.append(text)
        // A space, newline or tab anywhere in the text counts. So a line separator or "• " also
        // stops the next whitespace run from adding a space.
        prevCharWasSpace = text.contains(' ') || text.contains('\n') || text.contains('\t')
    }

    // Returns the text emitted for a tag and updates the parser state.
    // `tagEnd` is the index of the tag's closing '>'.
    fun tagText(tagInner: String, tagEnd: Int): String {
        val tagLower = tagInner.lowercase()
        // Attributes are cut off at the first space, so "<br />" gives "br". The slash is kept for
        // the when below, while name drops it for the BLOCK_TAGS check.
        val tag = tagLower.substringBefore(' ')
        val name = tag.removePrefix("/")
        // Tags outside BLOCK_TAGS emit nothing and leave all state unchanged.
        if (name !in BLOCK_TAGS) {
            return ""
        }

        return when (tag) {
            "b", "i", "strong", "em", "s", "del", "strike",
            "/b", "/i", "/strong", "/em", "/s", "/del", "/strike",
            "div", "h1", "h2", "h3", "h4", "h5",
            "dt", "dl" -> ""

            "/p" -> {
                val wasInParagraph = inParagraph
                inParagraph = false
                // A `</p>` closing an open `<p>` adds nothing, as the next `<p>` starts its own
                // line. An unmatched `</p>` ends the line when more content follows it.
                val hasMoreContentAfterClose = hasContentAfter(html, tagEnd + 1)
                if (!wasInParagraph && hasMoreContentAfterClose) {
                    System.lineSeparator()
                } else {
                    ""
                }
            }

            "/dd", "/dl", "/div", "br", "br/" -> {
                // If we have any content after the current tag, then that is
                //   assumed to be meaningful content, and we should preserve
                //   the line break.
                val hasMoreContent = hasContentAfter(html, tagEnd + 1)
                if (hasMoreContent) {
                    System.lineSeparator()
                } else {
                    ""
                }
            }

            "/li" -> {
                // Remove any trailing spaces (e.g. like from whitespace between tags) on closing </li>
                while (result.isNotEmpty() && result.last().isWhitespace()) {
                    result.deleteCharAt(result.lastIndex)
                }
                ""
            }

            "/h1", "/h2", "/h3", "/h4", "/h5",
            "/dt" -> {
                // We should add line breaks after any closing block tags, but only if this doesn't
                // appear to be the last tag in the string
                val hasMoreContent = hasContentAfter(html, tagEnd + 1)
                if (hasMoreContent) {
                    System.lineSeparator()
                } else {
                    ""
                }
            }

            "dd" -> {
                "\t" // No leading line-break
            }

            "p" -> {
                inParagraph = true
                if (result.isNotEmpty()) {
                    // Only adds a break when output already exists, so a leading <p> does not
                    // produce an empty first line.
                    System.lineSeparator()
                } else {
                    ""
                }
            }

            "ol", "ul" -> {
                val isOl = tag == "ol"
                listStack.add(Pair(isOl, 0))
                ""
            }

            "li" -> {
                // Add line break before list items if not empty
                // Using list depth to determine indentation
                val depth = listStack.size.coerceAtLeast(1)
                val indent = "  ".repeat(depth - 1)
                var li = indent
                // If there is an ol at the end of the stack...that must be the active list.
                if (listStack.isEmpty() || !listStack.last().first) {
                    // otherwise, it's an unordered list (ul) item, or
                    //  ...the list stack is empty, which may happen if a <li> tag is not wrapped inside
                    //  into a <ul> or <ol> tag. In that case print "•" bullet as a sensible default.
                    li += "• "
                } else {
                    // active List
                    val itemNum = listStack.last().second + 1
                    // The count lives on the stack entry, so each nested <ol> numbers from 1 on
                    // its own: "1. ", "2. ".
                    listStack[listStack.lastIndex] = listStack.last().copy(second = itemNum)
                    li += "$itemNum. "
                }
                if (result.isNotEmpty()) {
                    li = System.lineSeparator() + li
                }
                li
            }

            "/ol", "/ul" -> {
                // An unmatched closing list tag is ignored instead of throwing on an empty stack.
                if (listStack.isNotEmpty()) listStack.removeAt(listStack.lastIndex)
                ""
            }

            "pre" -> {
                collapseWhitespace = false
                ""
            }

            "/pre" -> {
                collapseWhitespace = true
                ""
            }

            "head" -> {
                // inHead stays true after </head>, so only the first <head> suppresses text.
                if (!inHead) {
                    inHead = true
                    suppressText = true
                }
                ""
            }

            "/head" -> {
                if (inHead) {
                    suppressText = false
                }
                ""
            }
            else -> ""
        }
    }

    while (i < length) {
        val ch = html[i]
        when (ch) {
            '<' -> {
                // Inline comment: <!-- ... -->
                if (html.startsWith("<!--", i)) {
                    // An unterminated comment falls through and is scanned as an ordinary '<'.
                    val close = html.indexOf("-->", i + 4)
                    if (close != -1) {
                        // Consume the entire comment and skip ahead.
                        i = close + 3
                        continue
                    }
                }

                // Check if the next character is a whitespace character
                val nextIsSpace = (i + 1 < length) && html[i + 1].isWhitespace()

                // If not followed by whitespace, it's likely an HTML tag. Try to find a closing
                // '>'.
                if (!nextIsSpace) {
                    // Find the closing '>' ignoring occurrences inside quoted attributes.
                    var j = i + 1
                    var inDoubleQuote = false
                    var inSingleQuote = false
                    while (j < length) {
                        val c = html[j]
                        when (c) {
                            '"' -> {
                                // Quote tracking lets a '>' inside an attribute, as in
                                // title="a>b", not end the tag.
                                if (!inSingleQuote) inDoubleQuote = !inDoubleQuote
                            }

                            '\'' -> {
                                if (!inDoubleQuote) inSingleQuote = !inSingleQuote
                            }

                            '>' -> {
                                // Break when we find a '>' not within double-quotes or
                                // single-quotes.
                                if (!inDoubleQuote && !inSingleQuote) {
                                    break
                                }
                            }

                            '<' -> {
                                // If we encounter another '<' before finding a closing '>', then
                                // the current '<' was not really a tag (like a mathematical
                                // expression). Give up on finding a closing '>' and treat this '<'
                                // as a normal character.
                                if (!inDoubleQuote && !inSingleQuote) {
                                    // In "a<b<c>" the first '<' is emitted as text and scanning
                                    // resumes at the next character.
                                    j = -1
                                    break
                                }
                            }
                        }
                        j++
                    }
                    // No closing '>' before the end of the input.
                    if (j >= length) j = -1

                    if (j != -1) {
                        // Found proper closing '>'. Extract the inner tag content and move on.
                        val tagInner = html.substring(i + 1, j)

                        appendText(tagText(tagInner, j))
                        i = j + 1
                        continue
                    }

                    // If we can't find the closing '>', treat '<' as a normal character.
                    if (!suppressText) appendText("<")
                    i++
                    continue
                }

                // Otherwise, '<' is followed by whitespace, treat it as a literal character
                // But before appending '<', check if we're still inside the <head> tag.
                if (!suppressText) appendText("<")
                i++
            }

            '&' -> {
                // Handle HTML entities
                // e.g. &lt; -> <
                // e.g. &gt; -> >
                // e.g. &amp; -> &
                val end = html.indexOf(';', i + 1)
                // The name must be only letters, digits or '#'. In "AT&T rocks; ok" the space
                // fails this, so '&' is kept literally.
                if (end != -1 && html.substring(i + 1, end).all { it.isLetterOrDigit() || it == '#' }) {
                    val entity = html.substring(i + 1, end)
                    if (!suppressText) appendText(decodeEntity(entity))
                    i = end + 1
                    continue
                }
                // If no match, treat '&' as a normal character
                if (!suppressText) appendText("&")
                i++
            }

            else -> {
                if (suppressText) {
                    i++
                } else if (ch.isWhitespace()) {
                    if (collapseWhitespace) {
                        // Captured before the lookahead below, which may skip this character
                        // without touching the flag.
                        val prevWasSpace = prevCharWasSpace

                        // Whitespace between list tags is dropped, so list lines carry no stray
                        // leading or trailing spaces.
                        if (result.isNotEmpty()) {
                            // Whitespace followed (after any further whitespace) by an opening or
                            // closing <ul>, <ol> or <li> tag is dropped.
                            var next = i + 1
                            while (next < length && html[next].isWhitespace()) next++
                            if (next < length) {
                                if (html.startsWith("</", next)) {
                                    val close = html.indexOf('>', next)
                                    if (close != -1) {
                                        val closingName = html.substring(next + 2, close).lowercase()
                                        if (closingName in setOf("li", "ul", "ol")) {
                                            i++
                                            continue
                                        }
                                    }
                                } else if (html[next] == '<') {
                                    val close = html.indexOf('>', next)
                                    if (close != -1) {
                                        val openingName = html.substring(next + 1, close).lowercase()
                                            .substringBefore(' ')
                                        if (openingName in setOf("ul", "ol", "li")) {
                                            i++
                                            continue
                                        }
                                    }
                                }
                            }
                        }

                        // A run of whitespace collapses to at most one space.
                        if (!prevWasSpace) {
                            result.append(' ')
                            prevCharWasSpace = true
                        }
                    } else {
                        appendText(ch.toString())
                    }
                    i++
                } else {
                    appendText(ch.toString())
                    i++
                }
            }
        }
    }

    return result.toString()
}

internal fun hasContentAfter(html: String, startIndex: Int): Boolean {
    var j = startIndex
    while (j < html.length) {
        // Closing tags and whitespace are skipped. Any opening tag or text counts as content. A
        // "</" with no '>' ends the scan with false.
        if (html[j] == '<') {
            // skip closing tags
            if (j + 1 < html.length && html[j + 1] == '/') {
                val close = html.indexOf('>', j)
                if (close == -1) break
                j = close + 1
                continue
            }
            return true // opening tag -> content exists
        } else if (!html[j].isWhitespace()) {
            return true // text -> content exists
        }
        j++
    }
    return false
}

// Decodes an entity name given without the leading '&' and trailing ';'.
internal fun decodeEntity(entity: String): String {
    if (entity.startsWith('#')) {
        val numberText = entity.substring(1)
        val isHex = numberText.startsWith("x", ignoreCase = true)
        val radix = if (isHex) 16 else 10
        val numberString = if (isHex) numberText.substring(1) else numberText
        // "#65" and "#x41" both give "A". An empty or non-numeric number returns the entity
        // unchanged, with '&' and ';'.
        return numberString.toIntOrNull(radix)?.takeIf { Character.isValidCodePoint(it) }
            ?.let { String(Character.toChars(it)) } ?: "&$entity;"
    }
    // Lookup is case-sensitive, so "LT" is left as "&LT;".
    return ENTITIES[entity] ?: "&$entity;"
}
