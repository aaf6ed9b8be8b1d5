/*
 * Models danmaku entries with a total count and per-entry timing.
 */
package top.calmetra.model

data class DanmakuData(
    val total: Long,
    val data: List<Danmaku>,
) {
    data class Danmaku(
        val id: Int,
        val userId: Int,
        val userIp: String,
        val content: String,
        val color: String,
        val _time: String,
        val createTime: Long,
    ) {
        /**
         * Parses _time as a float, multiplies by 1000 and truncates, so "1.5" gives 1500;
         * non-numeric text throws NumberFormatException.
         */
        val timeMillis: Long
            get() = (_time.toFloat() * 1000).toLong()
    }
}
