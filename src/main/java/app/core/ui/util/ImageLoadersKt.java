package app.core.ui.util;

import coil3.ImageLoader;
import coil3.b0_2;
import coil3.request.CachePolicy;

/**
 * One loader is built when the class loads and shared by everyone.
 */
public abstract class ImageLoadersKt {
    public static final ImageLoader imageLoader;

    static {
        // The application context must already be available on first access, or class
        // initialization fails.
        ImageLoader.Builder d = b0_2.a(AppContexts.appContext()).d();
        CachePolicy cachePolicy = CachePolicy.ENABLED;
        imageLoader = d.i(cachePolicy).l(cachePolicy).k(cachePolicy).d();
    }

    public static final ImageLoader getImageLoader() {
        return imageLoader;
    }
}
