package cachekeys

import coil3.Uri
import coil3.request.Options
import coil3.util.e0_2

/**
 * Coil 3.x cache key for Android resource URIs, including the current configuration.
 */
class AndroidResourceKeyer : Keyer<Uri> {
    
    override fun key(data: Uri, options: Options): String? {
        // Only URIs whose c() equals android.resource get a key; others return null.
        if (data.c() != "android.resource") return null
        // Appending the configuration gives each configuration its own key.
        return "$data:" + e0_2.d(options.context.resources.configuration)
    }
}
