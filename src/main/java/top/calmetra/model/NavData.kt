/*
 * Pairs a NavType with a list whose elements are typed Any, so readers must cast them.
 */
package top.calmetra.model

data class NavData(
    val type: NavType,
    val data: List<Any>
)
