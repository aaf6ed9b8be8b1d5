/*
 * Describes one navigation type and its filter options. NavExtend turns its option lists into
 * NavFilter entries, one per non-empty category.
 */
package top.calmetra.model

data class NavInfoInner(
    val typeId: Int,
    val typeName: String,
    val typeExtend: NavExtend,
) {
    data class NavExtend(
        val `class`: List<String>,
        val area: List<String>,
        val lang: List<String>,
        val year: List<String>,
        val order: List<String> = listOf("最新", "最热", "好评"),
    ) {
        /**
         * Keys each NavType to a property reference; mapOf keeps insertion order, so filters
         * follow Class, Area, Lang, Year, Order. With empty area and lang, filters hold Class,
         * Year and Order, since order defaults to three options.
         */
        private val properties = mapOf(
            NavType.Class to ::`class`,
            NavType.Area to ::area,
            NavType.Lang to ::lang,
            NavType.Year to ::year,
            NavType.Order to ::order,
        )

        // Only the filter categories that have options
        val filters = properties
            .filter { it.value.get().isNotEmpty() }
            .map { NavFilter(it.key, it.value.get()) }
    }
}
