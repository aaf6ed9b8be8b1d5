/*
 * Turns an in-memory Drawable into an image fetch result. When e0_2.j accepts the drawable, fetch
 * renders it into a new Bitmap through coil3.util.h using the request's options and wraps that
 * bitmap in a BitmapDrawable. Otherwise the original drawable is passed through unchanged. The
 * same check goes to ImageFetchResult as its second argument, and the result is always marked as
 * coming from memory.
 */
package app.image.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.request.l;
import coil3.size.Precision;
import coil3.u_2;
import coil3.util.e0_2;

import kotlin.coroutines.Continuation;

public final class DrawableFetcher implements Fetcher {

    public final Drawable drawable;
    public final l options;

    public static final class Factory implements Fetcher.Factory<Drawable> {
        @Override
        public Fetcher create(Drawable data, l options,
                ImageLoader imageLoader) {
            return new DrawableFetcher(data, options);
        }
    }

    public DrawableFetcher(Drawable drawable, l options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override public Object fetch(Continuation $completion) {
        Drawable drawable = this.drawable;
        boolean isShareable = e0_2.j(drawable);
        if (isShareable) {
            // The final argument is true only when the precision is INEXACT; any other Precision
            // value gives false.
            Bitmap bitmap = coil3.util.h.a.a(drawable, coil3.request.h.k(this.options), this.options.j(), this.options.i(), this.options.h() == Precision.INEXACT);
            Resources resources = this.options.getContext().getResources();
            drawable = new BitmapDrawable(resources, bitmap);
        }
        return new ImageFetchResult(u_2.c(drawable), isShareable, DataSource.MEMORY);
    }
}
