package cyc.feature.home.component.dialog

import app.data.domain.AppVersion

/** What one update check came to. */
sealed class UpdateCheckResult {
    /** A check was already running; no second request was sent. */
    data object Checking : UpdateCheckResult()

    /** The server's version is not newer than the installed one. */
    data object UpToDate : UpdateCheckResult()

    /** A newer version is out; the dialog shows it. */
    data class Available(val info: AppVersion) : UpdateCheckResult()

    /** The check failed. */
    data class Error(val throwable: Throwable) : UpdateCheckResult()
}
