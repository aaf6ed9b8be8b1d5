package cyc.core.ui.component

import androidx.compose.ui.unit.Dp

/**
 * Equality uses left and width only.
 */
class TabPosition constructor(val left: Dp, val width: Dp) {
    /**
     * Calculates the center of the tab.
     *
     * @return [Dp] value representing the center of the tab.
     */
    val center: Dp get() = left + width / 2

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is TabPosition -> false
        left != other.left -> false
        width != other.width -> false
        else -> true
    }

    /**
     * Uses the same fields as equals, so equal positions hash equally.
     */
    override fun hashCode(): Int = 31 * left.hashCode() + width.hashCode()

    override fun toString() = "TabPosition(left=$left, width=$width)"
}
