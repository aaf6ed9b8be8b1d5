/*
 * Exposes a ByteBuffer to the image pipeline as a decodable source. fetch adapts the buffer into
 * an Okio BufferedSource through ByteBufferSources.toSource and passes it to r.a with options.f()
 * and the original buffer wrapped in c_2. The result is marked DataSource.MEMORY.
 */
package app.image.fetch;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.decode.c_2;
import coil3.decode.r;
import coil3.request.l;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import okio.BufferedSource;
import okio.Okio;

public final class ByteBufferFetcher implements Fetcher {
  public final ByteBuffer buffer;
  public final l options;

  public ByteBufferFetcher(ByteBuffer buffer, l options) {
    this.buffer = buffer;
    this.options = options;
  }

  @Override
  public Object fetch(Continuation $completion) {
    // toSource reads from a slice, which has its own position, so draining this source does not
    // move the position of this.buffer.
    BufferedSource buffer = Okio.buffer(ByteBufferSources.toSource(this.buffer));
    return new SourceFetchResult(
        r.a(buffer, options.f(), new c_2(this.buffer)),
        null,
        DataSource.MEMORY);
  }

  public static final class Factory implements Fetcher.Factory<ByteBuffer> {
    @Override
    public Fetcher create(ByteBuffer data, l options, ImageLoader imageLoader) {
      return new ByteBufferFetcher(data, options);
    }
  }
}
