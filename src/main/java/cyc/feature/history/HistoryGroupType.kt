package cyc.feature.history

import org.jetbrains.compose.resources.StringResource
import resources.Res
import resources.history_group_earlier
import resources.history_group_today
import resources.history_group_within_week
import resources.history_group_yesterday

/** The history list's sections by how long ago a video was watched, in the order they are shown. */
enum class HistoryGroupType(val key: String, val titleRes: StringResource) {
    Today("today", Res.string.history_group_today),
    Yesterday("yesterday", Res.string.history_group_yesterday),
    WithinWeek("within_week", Res.string.history_group_within_week),
    Earlier("earlier", Res.string.history_group_earlier),
}
