/*
 * Copies each asset under "shaders" into shadersDir, skipping names already present there, so
 * existing files are never overwritten. A failed copy deletes its partial file, and the first
 * failure ends the whole loop.
 */
package cyc.core.player.internal

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Copy shader files from assets to the specified shaders directory.
 */
internal fun MpvPlayer.copyShadersFromAssets(context: Context, shadersDir: File) {
    try {
        // A null listing ends the call without copying anything.
        val shaderFiles = context.assets.list("shaders") ?: return

        shaderFiles.forEach { filename ->
            val dest = File(shadersDir, filename)
            
            // Only copy if the file doesn't already exist
            if (!dest.exists()) {
                try {
                    context.assets.open("shaders/$filename").use { input ->
                        FileOutputStream(dest).use { output ->
                            input.copyTo(output)
                        }
                    }
                } catch (e: IOException) {
                    // Removes the truncated file so a later call, which skips existing names,
                    // copies it again.
                    dest.delete()
                    throw e
                }
            }
        }
    } catch (e: IOException) {
        // Any IOException, including the rethrown one, lands here and is passed to error() with
        // its message.
        error("copyShadersFromAssets: Failed to copy shaders from assets" , e)
    }
}
