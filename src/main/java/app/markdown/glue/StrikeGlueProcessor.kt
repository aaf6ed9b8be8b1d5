/*
 * Pairs f.g tokens of equal length into glue ranges, using c_2.f for a pair of length-1 tokens and
 * c_2.g for any other length. glue scans the tokens in rangesToGlue, and an opener with a later
 * partner becomes one range from its start to one past its partner's start. Scanning then resumes
 * after the partner. Tokens that belong to no pair go to tokensToGlue for build.
 */
package app.markdown.glue

import app.range.GlueProcessor
import app.range.RangeCollector
import app.range.TokenList
import org.intellij.markdown.flavours.gfm.c_2
import org.intellij.markdown.flavours.gfm.f
import ranges.TextRange

/**
 * 处理删除线的胶水
 */
class StrikeGlueProcessor : GlueProcessor {
    /**
     * Returns the first f.g token from here on with exactly the given length, or null at the end.
     * For lengths 2, 1, 2, a length-2 opener pairs with the third token and skips the one of
     * length 1.
     */
    private fun TokenList.Iterator.findPairedToken(
        length: Int,
    ): TokenList.Iterator? {
        var iterator = this
        while (iterator.type != null) {
            if (iterator.type == f.g && iterator.length == length) {
                return iterator
            }
            iterator = iterator.next()
        }
        return null
    }


    override fun glue(
        tokens: TokenList,
        rangesToGlue: List<TextRange>,
    ): GlueProcessor.Result {
        val result = GlueProcessor.Builder()
        val tokensToGlue = RangeCollector()
        var iterator: TokenList.Iterator = tokens.RangesIterator(rangesToGlue)
        while (iterator.type != null) {
            if (iterator.type == f.g) {
                // 从下一个 token 开始寻找等长的配对标记
                val tilde = iterator.next().findPairedToken(iterator.length)
                if (tilde != null) {
                    if (iterator.length == 1) {
                        // 匹配到的是~
                        result.append(GlueProcessor.GlueRange(TextRange(iterator.start, tilde.start + 1), c_2.f))
                    } else {
                        // 匹配到的是~~
                        result.append(GlueProcessor.GlueRange(TextRange(iterator.start, tilde.start + 1), c_2.g))
                    }
                    // Tokens between the opener and its partner are skipped, so an inner f.g token
                    // gets no range of its own and is not added to tokensToGlue.
                    iterator = tilde.next()
                    continue
                }
            }
            tokensToGlue.add(iterator.start)
            iterator = iterator.next()
        }
        return result.build(tokensToGlue.drain())
    }
}
