@file:JvmName("ImageLoadersKt")

package app.core.ui.util

import coil3.ImageLoader
import coil3.request.CachePolicy

/**
 * One loader is built when the class loads and shared by everyone. The application context must
 * already be available on first access, or class initialization fails.
 */
@JvmField
val imageLoader: ImageLoader = ImageLoader.Builder(appContext())
    .memoryCachePolicy(CachePolicy.ENABLED)
    .diskCachePolicy(CachePolicy.ENABLED)
    .networkCachePolicy(CachePolicy.ENABLED)
    .build()

fun getImageLoader(): ImageLoader = imageLoader
