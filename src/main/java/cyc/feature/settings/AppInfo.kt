package cyc.feature.settings

import app.core.AppContext
import cyc.core.foundation.extensions.getVersionCode
import cyc.core.foundation.extensions.getVersionName

internal fun getVersionCode(): Long {
    return AppContext.application.applicationContext.getVersionCode()
}

internal fun getVersionName(): String {
    // A missing version name becomes an empty string, so callers never get null.
    return AppContext.application.applicationContext.getVersionName().orEmpty()
}
