/*
 * Hands back an empty ad list when the Boolean flag is true, and otherwise returns the given list
 * unchanged.
 */
package top.calmetra.cycapp.ui.player

import top.calmetra.model.AdvertData

internal class AdListMapper : suspend (List<AdvertData>, Boolean) -> List<AdvertData> {
    override suspend fun invoke(p1: List<AdvertData>, p2: Boolean) =
        if (p2) emptyList() else p1
}
