/*
 * Immutable email UI state: a send session load state and count text.
 */
package top.calmetra.cycapp.ui.email

import top.calmetra.cycapp.utils.LoadState2

data class EmailState(
    val sendSession: LoadState2<String> = LoadState2.Uninitialized, val count: String = ""
)
