/*
 * Deserializes the app configuration from the JSON keys module, contact and pay, then converts it
 * into the domain AppConfig.
 */
package app.data.api.dto

import app.data.domain.AppConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AppConfigDto(
  @SerialName("module") val modules: List<ModuleInfoDto>,
  @SerialName("contact") val contactInfo: ContactConfigDto,
  @SerialName("pay") val paymentConfig: PayConfigDto,
) {

  /**
   * Each nested DTO converts itself, and module entries keep their list order.
   */
  fun toDomain(): AppConfig = AppConfig(
    modules = modules.map(ModuleInfoDto::toModuleInfo),
    contactInfo = contactInfo.toDomain(),
    paymentConfig = paymentConfig.toPaymentOptions(),
  )
}
