/*
 * Screen state pairing a String-typed send load state with count text.
 */
package top.calmetra.cycapp.ui.retrieve_password

import top.calmetra.cycapp.utils.LoadState2

data class RetrievePasswordState(
    val sendSession: LoadState2<String> = LoadState2.Uninitialized,
    val count: String = ""
)
