/*
 * Writes a number's Int value, padded with leading zeros to at least minDigits characters.
 */
package app.format

/**
 * Zero-padded number formatter implementation.
 */
internal class ZeroPaddedNumberFormatter(
    private val number: (Any?) -> Number,
    private val minDigits: Int
) : ValueAppender {
    init {
        require(minDigits >= 0) { "The minimum number of digits ($minDigits) is negative" }
        require(minDigits <= 9) { "The minimum number of digits ($minDigits) exceeds the length of an Int" }
    }

    override fun appendTo(value: Any?, builder: Appendable, alreadyNegative: Boolean) {
        // Converting to Int drops any fraction before padding.
        val number = number(value).toInt().toString()
        // Append the leading zeros as needed:
        for (i in 0 until minDigits - number.length) builder.append('0')
        builder.append(number)
    }
}
