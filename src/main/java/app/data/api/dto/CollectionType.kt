package app.data.api.dto

/** 收藏类型 */
enum class CollectionType(val value: Int) {
    /** 未收藏 */
    UNCOLLECTED(0),

    /** 未登录 */
    NOT_LOGIN(1),

    /** 在看 */
    DOING(2),

    /** 想看 */
    INTEND(3),

    /** 看过 */
    DONE(4);
}
