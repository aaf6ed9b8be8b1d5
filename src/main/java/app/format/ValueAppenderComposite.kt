/*
 * Runs each formatter in list order on the same value and builder, so their outputs are joined.
 */
package app.format

/**
 * 复合格式化器
 * 依次应用多个格式化器
 */
internal class CompositeFormatter(private val formatters: List<ValueAppender>) : ValueAppender {
    override fun appendTo(value: Any?, builder: Appendable, alreadyNegative: Boolean) {
        for (formatter in formatters) {
            formatter.appendTo(value, builder, alreadyNegative)
        }
    }
}
