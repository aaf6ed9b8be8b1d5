package cachekeys

import coil3.Uri
import coil3.g0_2
import coil3.request.Options
import coil3.request.e
import coil3.util.d0_2

import okio.Path.Companion.toPath

/**
 * Coil 3.x cache key for file URIs that includes the file's last modification time.
 */
class FileLastModifiedKeyer : Keyer<Uri> {
    
    override fun key(data: Uri, options: Options): String? {
        // Any other URI, or a false e.b(options), gets no key.
        if (d0_2.m(data) && e.b(options)) {
            // No path means no key.
            val path = g0_2.d(data) ?: return null
            
            // A changed modification time yields a new key, so older cached entries are not
            // reused.
            val lastModified = options.f().metadata(path.toPath()).lastModifiedAtMillis
            
            return "$data-$lastModified"
        }
        return null
    }
}
