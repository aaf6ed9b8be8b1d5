package app.data.domain

/**
 * 赞助方案
 */
data class SponsorPlan(
    val productId: String,
    val productName: String,
    val price: Int
)
