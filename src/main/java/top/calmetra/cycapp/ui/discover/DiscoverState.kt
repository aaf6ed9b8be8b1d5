/*
 * Holds an optional contact configuration, which is null unless one is given.
 */
package top.calmetra.cycapp.ui.discover

import top.calmetra.model.ContactConfig

data class DiscoverState(
    val info: ContactConfig? = null,
) {
    override fun toString(): String = "DiscoverSate(info=$info)"
}
