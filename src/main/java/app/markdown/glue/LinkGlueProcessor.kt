/*
 * Groups bracket tokens into reference-link ranges. glue walks the tokens inside rangesToGlue, and
 * at each LBRACKET matchAny first tries a full reference link of two bracket pairs, then a
 * shortcut link of one pair, both located with SponsorEffect.finder. A match's glue and open
 * ranges go into the builder, and the walk resumes after the match's last token. Every token
 * outside a match is added to tokensToGlue and handed to build unglued.
 */
package app.markdown.glue

import app.range.GlueMatch
import app.range.GlueProcessor
import app.range.RangeCollector
import app.range.TokenList
import ranges.TextRange
import syntax.ElementTypes
import syntax.TokenTypes

class LinkGlueProcessor : GlueProcessor {
    companion object LinkMatcher {
        /**
         * 完整引用链接
         */
        private fun TokenList.Iterator.matchLink(): GlueMatch? {
            val start = start
            val pair = SponsorEffect.finder.findOpening(this) ?: return null
            val maybeSecondSquareBracket = pair.endToken.next()
            val end = SponsorEffect.finder.findPair(
                if (maybeSecondSquareBracket.type == TokenTypes.EOL)
                    maybeSecondSquareBracket.next()
                else maybeSecondSquareBracket
            ) ?: return null
            return GlueMatch(
                end.endToken,
                pair.glueRanges +
                        end.glueRanges +
                        GlueProcessor.GlueRange(
                            TextRange(start, end.endToken.start + 1),
                            ElementTypes.FULL_REFERENCE_LINK
                        ),
                pair.openRanges + end.openRanges
            )
        }

        /**
         * 引用链接缩写
         */
        private fun TokenList.Iterator.matchShortcut(): GlueMatch? {
            val end = SponsorEffect.finder.findPair(this) ?: return null
            val start = start
            var endToken = end.endToken
            var next = endToken.next()
            if (next.type == TokenTypes.EOL) {
                next = next.next()
            }
            // 后面紧跟一对空的方括号时一并纳入
            if (next.type == TokenTypes.LBRACKET &&
                next.lookAhead(1) == TokenTypes.RBRACKET
            ) {
                // lookAhead(1) confirmed that this token is the RBRACKET, so it becomes the end of
                // the match.
                endToken = next.next()
            }
            return GlueMatch(
                endToken, end.glueRanges +
                        GlueProcessor.GlueRange(
                            TextRange(start, endToken.start + 1),
                            ElementTypes.SHORT_REFERENCE_LINK
                        ),
                end.openRanges
            )
        }

        fun matchAny(iterator: TokenList.Iterator): GlueMatch? {
            // The full form is tried first. Otherwise "[a][b]" would be consumed as the shortcut
            // "[a]", with "[b]" matched separately.
            return iterator.matchLink() ?: iterator.matchShortcut()
        }
    }

    override fun glue(tokens: TokenList, rangesToGlue: List<TextRange>): GlueProcessor.Result {
        var result = GlueProcessor.Builder()
        val tokensToGlue = RangeCollector()
        var iterator: TokenList.Iterator = tokens.RangesIterator(rangesToGlue)
        // A null type marks the end of the iterated ranges.
        while (iterator.type != null) {
            if (iterator.type == TokenTypes.LBRACKET) {
                val match = matchAny(iterator)
                if (match != null) {
                    iterator = match.endToken.next()
                    result = result.appendMatch(match)
                    continue
                }
            }
            tokensToGlue.add(iterator.start)
            iterator = iterator.next()
        }
        return result.build(tokensToGlue.drain())
    }
}
