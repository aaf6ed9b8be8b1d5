/*
 * Reads the app's version code and name from the application context.
 */
package cyc.feature.settings

import app.core.AppContext
import cyc.core.foundation.extensions.versionCode
import cyc.core.foundation.extensions.versionName

internal fun getVersionCode(): Long {
    return AppContext.application.applicationContext.versionCode
}

internal fun getVersionName(): String {
    // A null version name becomes an empty string.
    return AppContext.application.applicationContext.versionName.orEmpty()
}
