/*
 * Right-aligns another formatter's output by putting spaces before it to reach a minimum width.
 */
package app.format

/**
 * 填充格式化器
 * 添加空格填充
 */
internal class PaddingFormatter(
    private val formatter: ValueAppender,
    private val width: Int
) : ValueAppender {
    override fun appendTo(value: Any?, builder: Appendable, alreadyNegative: Boolean) {
        val valueBuilder = StringBuilder()
        formatter.appendTo(value, valueBuilder, alreadyNegative)
        val str = valueBuilder.toString()
        // If the text is longer than width this is negative, so no spaces are added and nothing is
        // cut.
        val padding = width - str.length
        for (i in 0 until padding) {
            builder.append(' ')
        }
        builder.append(str)
    }
}
