/*
 * Wraps an in-memory Bitmap as an image fetch result. The Factory builds a fetcher for every
 * Bitmap it is given, and fetch wraps that bitmap in a BitmapDrawable using the request context's
 * Resources, marking the result as coming from memory.
 */
package app.image.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.request.l;
import coil3.u_2;

import kotlin.coroutines.Continuation;

public final class BitmapFetcher implements Fetcher {

    public final Bitmap bitmap;
    public final l options;

    public static final class Factory implements Fetcher.Factory<Bitmap> {
        @Override
        public Fetcher create(Bitmap data, l options,
                ImageLoader imageLoader) {
            return new BitmapFetcher(data, options);
        }
    }

    public BitmapFetcher(Bitmap bitmap, l options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override public Object fetch(Continuation $completion) {
        Bitmap bitmap = this.bitmap;
        Resources resources = this.options.getContext().getResources();
        // BitmapDrawable wraps the existing bitmap rather than drawing a new one, and false fills
        // the slot where DrawableFetcher passes its e0_2.j result.
        return new ImageFetchResult(u_2.c(new BitmapDrawable(resources, bitmap)), false, DataSource.MEMORY);
    }
}
