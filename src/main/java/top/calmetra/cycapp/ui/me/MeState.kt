/*
 * Immutable screen state; by default no ad is shown, user info and advert are null, history is
 * empty.
 */
package top.calmetra.cycapp.ui.me

import top.calmetra.model.AdvertData
import top.calmetra.model.HistoryVideoItemData
import top.calmetra.model.UserInfoData

data class MeState(
    val showAd: Boolean = false,
    val info: UserInfoData? = null,
    val history: List<HistoryVideoItemData> = emptyList(),
    val advert: AdvertData? = null
)
