/*
 * Appends a fixed string, ignoring both the value and the sign flag.
 */
package app.format

/**
 * 字面量格式化器
 * 直接输出固定文本
 */
internal class LiteralFormatter(private val string: String) : ValueAppender {
    override fun appendTo(value: Any?, builder: Appendable, alreadyNegative: Boolean) {
        builder.append(string)
    }
}
