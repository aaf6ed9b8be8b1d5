package cyc.core.foundation.event

/**
 * 激励广告展示位，标识广告触发的业务场景。
 *
 * 发布 [cyc.core.foundation.event.RewardAdEvent] 时携带此枚举，
 * 订阅方据此区分不同来源的广告请求并返回对应结果。
 */
enum class RewardAdPlacement {
    /**
     * The only placement, so every RewardAdEvent carries this value.
     */
    Player,
}
