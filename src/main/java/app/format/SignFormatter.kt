/*
 * Writes an optional leading sign, then delegates, telling the inner formatter whether a minus is
 * already written.
 */
package app.format

/**
 * 符号格式化器
 * 处理正负号显示
 */
internal class SignFormatter(
    private val formatter: ValueAppender,
    private val allSubFormatsNegative: (Any?) -> Boolean,
    private val showPlus: Boolean,
) : ValueAppender {
    override fun appendTo(value: Any?, builder: Appendable, alreadyNegative: Boolean) {
        val sign = when {
            // A minus is written only when no outer formatter wrote one and the predicate reports
            // the value as negative.
            !alreadyNegative && allSubFormatsNegative(value) -> '-'
            showPlus -> '+'
            else -> null
        }
        if (sign != null) {
            builder.append(sign)
        }
        // Passing the flag on keeps nested sign formatters from writing a second minus.
        formatter.appendTo(value, builder, alreadyNegative || sign == '-')
    }
}
