/*
 * Reads a module record from JSON keys id, title and enabled into renamed properties, then copies
 * them unchanged into the domain ModuleInfo.
 */
package app.data.api.dto

import app.data.domain.ModuleInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 模组信息 DTO
 */
@Serializable
data class ModuleInfoDto(
    @SerialName("id") val moduleId: String,
    @SerialName("title") val displayName: String,
    @SerialName("enabled") val isEnabled: Boolean
) {
    /**
     * A field-for-field copy by named arguments, so renaming a ModuleInfo parameter means changing
     * it here too.
     */
    fun toModuleInfo() = ModuleInfo(
        moduleId = moduleId,
        displayName = displayName,
        isEnabled = isEnabled
    )
}
