/*
 * Groups the module list, contact settings and payment options into one configuration.
 */
package app.data.domain

data class AppConfig(
    val modules: List<ModuleInfo>,
    val contactInfo: ContactConfig,
    val paymentConfig: PaymentOptions
)
