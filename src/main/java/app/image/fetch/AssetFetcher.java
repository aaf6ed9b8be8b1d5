/*
 * Loads an image from the app's bundled assets for a URI. fetch builds an asset file name from the
 * URI's path segments by joining them with slashes, opens that asset through the context's
 * AssetManager and wraps the stream as a decodable source. The result is marked DataSource.DISK
 * and also carries a value that t.a.b derives from the file name. The nested Factory creates a
 * fetcher only for URIs that e0_2.h accepts.
 */
package app.image.fetch;

import java.io.InputStream;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.decode.a_2;
import coil3.decode.q;
import coil3.decode.r;
import coil3.f0_2;
import coil3.g0_2;
import coil3.request.l;
import coil3.util.e0_2;
import coil3.util.t;

import kotlin.collections.h0_2;
import kotlin.coroutines.Continuation;

import okio.Okio;

public final class AssetFetcher implements Fetcher {
  public final l options;

  public final f0_2 uri;

  public AssetFetcher(f0_2 uri, l options) {
    this.uri = uri;
    this.options = options;
  }

  @Override
  public Object fetch(Continuation $completion) {
    try {
      String fileName = h0_2.D0(h0_2.l0(g0_2.f(uri), 1), "/", null, null, 0, null, null, 62, null);
      InputStream inputStream = options.getContext().getAssets().open(fileName);
      q decoder = r.a(Okio.buffer(Okio.source(inputStream)), options.f(), new a_2(fileName));
      return new SourceFetchResult(decoder, t.a.b(fileName), DataSource.DISK);
    } catch (Throwable error) {
      // Any failure, such as the IOException AssetManager.open throws for a missing asset, leaves
      // fetch as the same Throwable, so fetch needs no throws clause.
      throw sneakyThrow(error);
    }
  }

  // Rethrows checked exceptions (such as IOException) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked at runtime, so the original Throwable escapes as it is; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }

  public static final class Factory implements Fetcher.Factory<f0_2> {
    @Override
    public Fetcher create(f0_2 data, l options, ImageLoader imageLoader) {
      // Returning null means this factory declines the URI.
      if (!e0_2.h(data)) return null;
      return new AssetFetcher(data, options);
    }
  }
}
