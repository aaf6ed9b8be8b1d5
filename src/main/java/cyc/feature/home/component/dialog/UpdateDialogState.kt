/*
 * Tracks whether a newer app version exists for an update dialog. checkForUpdate fetches the
 * platform's latest version from AppApi, compares its versionCode with currentVersionCode and
 * records the result in updateInfo and updateAvailable, with checking true while the request runs.
 * dismiss and validateUpdate clear that record, but leave it when the stored update is forced.
 */
package cyc.feature.home.component.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.core.UrlOpener
import cyc.data.api.AppApi
import app.data.domain.AppVersion
import java.util.concurrent.CancellationException

class UpdateDialogState(
    val currentVersionCode: Long,
    val currentVersionName: String,
    val platform: String,
    initialUpdateAvailable: Boolean,
) {
    var updateInfo: AppVersion? by mutableStateOf(null)
        private set

    var checking: Boolean by mutableStateOf(false)
        private set

    var updateAvailable: Boolean = initialUpdateAvailable
        private set

    suspend fun checkForUpdate(): UpdateCheckResult {
        // A call made while a request is still running returns Checking at once instead of
        // starting a second request.
        if (checking) {
            return UpdateCheckResult.Checking
        }
        return performCheck()
    }

    fun dismiss() {
        if (updateInfo?.isForceUpdate == true) {
            return
        }
        updateAvailable = false
        updateInfo = null
    }

    // Opens the download link; a non-forced update is dismissed once the link was opened.
    fun validateUpdate(): Boolean {
        val downloadUrl = updateInfo?.downloadUrl
        if (downloadUrl.isNullOrBlank()) return false
        val opened = runCatching { UrlOpener.openUrl(downloadUrl) }.getOrDefault(false)
        if (opened && updateInfo?.isForceUpdate != true) {
            updateAvailable = false
            updateInfo = null
        }
        return opened
    }

    private fun applyUpdateInfo(info: AppVersion): UpdateCheckResult {
        // The comparison is strict: with currentVersionCode 42, a fetched versionCode of 42 gives
        // UpToDate and 43 gives Available.
        val hasUpdate = info.versionCode > currentVersionCode
        updateInfo = if (hasUpdate) info else null
        updateAvailable = hasUpdate
        return if (hasUpdate) {
            updateInfo = info
            UpdateCheckResult.Available(info)
        } else {
            UpdateCheckResult.UpToDate
        }
    }

    private suspend fun performCheck(): UpdateCheckResult {
        checking = true
        try {
            val info = AppApi.getLatestVersion(platform).getOrThrow()
            return applyUpdateInfo(info)
        } catch (cause: CancellationException) {
            throw cause
        } catch (error: Throwable) {
            return UpdateCheckResult.Error(error)
        } finally {
            checking = false
        }
    }
}
