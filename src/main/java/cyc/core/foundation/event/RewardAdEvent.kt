package cyc.core.foundation.event

import kotlinx.coroutines.CompletableDeferred

/**
 * 激励广告请求事件。
 *
 * 订阅方应通过 [result] 回传结果，发布方可挂起等待。
 */
data class RewardAdEvent(
    val placement: RewardAdPlacement,
    val result: CompletableDeferred<RewardAdResult>,
) : EventTag
