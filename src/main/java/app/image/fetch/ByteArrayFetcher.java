/*
 * Turns a byte array into a decodable source. fetch copies the bytes into a fresh Okio Buffer,
 * hands it to r.c with options.f() and returns a result marked DataSource.MEMORY.
 */
package app.image.fetch;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.decode.q;
import coil3.decode.r;
import coil3.request.l;

import kotlin.coroutines.Continuation;

import okio.Buffer;

public final class ByteArrayFetcher implements Fetcher {
  public final byte[] bytes;
  public final l options;

  public ByteArrayFetcher(byte[] bytes, l options) {
    this.bytes = bytes;
    this.options = options;
  }

  @Override
  public Object fetch(Continuation $completion) {
    Buffer buffer = new Buffer();
    buffer.write(bytes);
    q decoder = r.c(buffer, options.f(), null, 4, null);
    // The null middle argument leaves that field empty, whereas AssetFetcher passes a value
    // derived from the asset file name.
    return new SourceFetchResult(decoder, null, DataSource.MEMORY);
  }

  public static final class Factory implements Fetcher.Factory<byte[]> {
    @Override
    public Fetcher create(byte[] data, l options, ImageLoader imageLoader) {
      return new ByteArrayFetcher(data, options);
    }
  }
}
