/*
 * Gives each favourites tab its collection status, a title string and an icon, and takes the icon
 * from the primary component tokens each time it is read.
 */
package cyc.feature.collect

import androidx.compose.ui.graphics.vector.ImageVector
import app.data.domain.CollectionStatus
import app.icons.ClockPlusIcon14
import app.icons.TvIcon14
import app.icons.listChecked14Icon
import cyc.core.ui.ComponentTokenHolder
import org.jetbrains.compose.resources.StringResource
import resources.Res
import resources.collect_tab_completed
import resources.collect_tab_plan
import resources.collect_tab_watching

/** The favourites screen's tabs, one per collection status, in the order they are shown. */
enum class CollectTab(val status: CollectionStatus, val titleRes: StringResource) {
    Watching(CollectionStatus.Watching, Res.string.collect_tab_watching),
    Plan(CollectionStatus.Plan, Res.string.collect_tab_plan),
    Completed(CollectionStatus.Completed, Res.string.collect_tab_completed);

    /**
     * This is a getter, not a stored value, so ComponentTokenHolder is read again on every access
     * instead of once when the enum is created.
     */
    val icon: ImageVector
        get() {
            val tokens = ComponentTokenHolder.componentTokens.primary
            return when (this) {
                // Inside with(TvIcon14) or with(ClockPlusIcon14), tokens.Icon resolves to the Icon
                // extension declared in that icon object, so the same name gives a different icon
                // for each tab; Completed uses an extension property on the tokens instead.
                Watching -> with(TvIcon14) { tokens.Icon }
                Plan -> with(ClockPlusIcon14) { tokens.Icon }
                Completed -> tokens.listChecked14Icon
            }
        }
}
