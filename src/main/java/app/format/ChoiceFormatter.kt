/*
 * Chooses one formatter per value by testing the conditions in list order.
 */
package app.format

/**
 * 选择格式化器
 * 根据条件选择不同的格式化器
 */
internal class ChoiceFormatter(private val formatters: List<Pair<(Any?) -> Boolean, ValueAppender>>) : ValueAppender {
    override fun appendTo(value: Any?, builder: Appendable, alreadyNegative: Boolean) {
        for ((condition, formatter) in formatters) {
            if (condition(value)) {
                formatter.appendTo(value, builder, alreadyNegative)
                // Only the first matching pair runs; if none matches, nothing is appended.
                break
            }
        }
    }
}
