package cyc.data.api

import cyc.core.network.getApiClient
import app.data.api.dto.AdvertisementDto
import app.data.api.dto.AppConfigDto
import app.data.api.dto.AppVersionDto
import app.data.domain.Advertisement
import app.data.domain.AppConfig
import app.data.domain.AppVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * App-related API endpoints.
 *
 * These endpoints don't require authentication.
 *
 * Usage:
 * ```
 * // Get advertisements
 * val ads = AppApi.getAdvertisements(position)
 *
 * // Get app configuration
 * val config = AppApi.getAppConfiguration()
 *
 * // Get latest version
 * val version = AppApi.getLatestVersion(platform)
 * ```
 */
object AppApi {

    /**
     * GET /app/advert
     * Get advertisements for a position.
     * @param position Advertisement position
     * @return List of advertisements on success
     */
    suspend fun getAdvertisements(position: Int): Result<List<Advertisement>> {
        // The request runs on the IO dispatcher, so callers may invoke this from the main thread.
        return withContext(Dispatchers.IO) {
            // Result.map converts only a success; a failure passes through unchanged. An empty
            // response list stays a successful empty list.
            getApiClient().get<List<AdvertisementDto>>(
                path = "app/advert",
                params = mapOf("position" to position),
                requiresAuth = false
            ).map { dtos -> dtos.map { it.toDomain() } }
        }
    }

    /**
     * GET /app/config
     * Get app configuration.
     * @return App configuration on success
     */
    suspend fun getAppConfiguration(): Result<AppConfig> {
        return withContext(Dispatchers.IO) {
            getApiClient().get<AppConfigDto>(
                path = "app/config",
                requiresAuth = false
            ).map { it.toDomain() }
        }
    }

    /**
     * GET /app/last_version
     * Get latest app version for platform.
     * @param platform Platform
     * @return Version information on success
     */
    suspend fun getLatestVersion(platform: String): Result<AppVersion> {
        return withContext(Dispatchers.IO) {
            // The platform string is sent as given.
            getApiClient().get<AppVersionDto>(
                path = "app/last_version",
                params = mapOf("platform" to platform),
                requiresAuth = false
            ).map { it.toDomain() }
        }
    }
}
