/*
 * Wraps a serialized integer as a view-more mode and compares it against three known constants.
 */
package app.data.api.dto

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class ViewMoreTypeDto(val value: Int) {

    val isShowAll: Boolean
        get() = this == SHOW_ALL

    val isShowMore: Boolean
        get() = this == SHOW_MORE

    /**
     * Any value other than 0 counts as not none, including unlisted ones such as 3.
     */
    val isNotNone: Boolean
        get() = this != NONE

    companion object {
        val NONE = ViewMoreTypeDto(0)
        val SHOW_MORE = ViewMoreTypeDto(1)
        val SHOW_ALL = ViewMoreTypeDto(2)
    }
}
