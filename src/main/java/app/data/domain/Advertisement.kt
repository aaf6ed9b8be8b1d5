package app.data.domain

/**
 * 广告模型，承载配置信息与运行期间所需的字段。
 * @property skipAfterSeconds 跳过倒计时秒数。
 */
data class Advertisement(
    /** 广告唯一标识。 */
    val id: Int,
    /** 广告名称。 */
    val name: String,
    /** 广告计划开始展示时间（毫秒）。 */
    val startTimeMillis: Long,
    /** 广告计划结束展示时间（毫秒）。 */
    val endTimeMillis: Long,
    /** 广告素材链接。 */
    val resourceUrl: String,
    /** 广告点击后需要执行的动作类型。 */
    val actionType: AdvertActionType,
    /** 广告点击后的目标值，具体解释由 [actionType] 决定。 */
    val actionTarget: String,
    /** 广告显示时长（单位：小时）。 */
    val displayDurationHours: Int,
    /** 广告跳过时长（单位：秒）。 */
    val skipAfterSeconds: Int,
)
