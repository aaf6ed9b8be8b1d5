package app.data.api.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonNames

/**
 * 收藏类型
 *
 * The v1 detail (video/info/, which getVideoDetail falls back to when no one is logged in) spells
 * the states as top.calmetra.network.model.CollectionType does.
 */
@OptIn(ExperimentalSerializationApi::class)
enum class CollectionTypeDto {
    /** 未登录 */
    @JsonNames("NOT_LOGIN") NotLogin,
    /** 未收藏 */
    @JsonNames("UNCOLLECTED") Uncollected,
    /** 在看 */
    @JsonNames("DOING") Doing,
    /** 想看 */
    @JsonNames("INTEND") Intend,
    /** 看过 */
    @JsonNames("DONE") Done
}
