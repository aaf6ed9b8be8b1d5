/*
 * Holds the contact entry's navigation label, page title and target URL.
 */
package app.data.domain

data class ContactConfig(
    val navigationLabel: String,
    val pageTitle: String,
    val targetUrl: String
)
