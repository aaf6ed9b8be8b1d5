/*
 * Gives ad actions a distinct type over an Int; instances compare equal when their codes match.
 */
package app.data.domain

/**
 * 广告操作类型
 */
@JvmInline
value class AdActionType(val value: Int) {
    /**
     * Codes skip 3–6 and 11, so an arbitrary Int may match no constant.
     */
    companion object {
        val ACTION_URL = AdActionType(1)

        val ACTION_APP = AdActionType(2)

        val ACTION_DOWNLOAD = AdActionType(7)

        val ACTION_PLAY = AdActionType(8)

        val ACTION_SHARE = AdActionType(9)

        val ACTION_COPY = AdActionType(10)

        val ACTION_CALL = AdActionType(12)

        val ACTION_MESSAGE = AdActionType(13)

        val ACTION_OPEN_PAGE = AdActionType(14)

        val ACTION_DISMISS = AdActionType(15)
    }
}
