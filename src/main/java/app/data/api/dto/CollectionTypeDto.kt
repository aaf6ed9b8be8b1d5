package app.data.api.dto

/**
 * 收藏类型
 */
enum class CollectionTypeDto {
    /** 未登录 */
    NotLogin,
    /** 未收藏 */
    Uncollected,
    /** 在看 */
    Doing,
    /** 想看 */
    Intend,
    /** 看过 */
    Done
}
