package resources

import org.jetbrains.compose.resources.readResourceBytes

/**
 * The app's Compose resources. The accessors are extension properties on these holders
 * (CycStringsKt, StringResources.kt, DrawableResourcesKt); the texts sit in
 * composeResources/cyc.core.resources on the class path.
 */
object Res {
    object string

    object drawable

    object StringKeys

    /** Reads a raw file of this module's resources, e.g. "files/empty_animation.json". */
    suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/cyc.core.resources/$path")
}
