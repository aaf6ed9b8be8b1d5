/*
 * Wraps an Int action code; the private constructor lets other code use only the five constants
 * below.
 */
package app.data.domain

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class AdvertActionType private constructor(val value: Int) {
    companion object {
        val TYPE_1 = AdvertActionType(1)
        val TYPE_2 = AdvertActionType(2)
        val TYPE_3 = AdvertActionType(3)
        val TYPE_4 = AdvertActionType(4)
        val TYPE_5 = AdvertActionType(5)
    }
}
