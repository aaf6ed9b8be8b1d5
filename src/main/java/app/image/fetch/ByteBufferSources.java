/*
 * Adapts a ByteBuffer into an Okio Source that reads the bytes between the buffer's position and
 * limit from an independent slice, leaving the original buffer's position and limit untouched.
 */
package app.image.fetch;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

import app.ranges.RangeUtils;

public abstract class ByteBufferSources {

  public static Source toSource(final ByteBuffer buffer) {
    return new Source() {
      public final ByteBuffer slice = buffer.slice();
      public final int size = slice.capacity();

      @Override
      public long read(Buffer sink, long byteCount) throws IOException {
        // Once the slice position reaches its capacity, every byte has been consumed and -1
        // signals end of stream.
        if (slice.position() == size) {
          return -1;
        }

        // Capping the limit makes sink.write take at most byteCount bytes; position 8000,
        // byteCount 8192 and size 10000 give end 10000, so 2000 bytes are read.
        int end = RangeUtils.coerceAtMost((int) (slice.position() + byteCount), size);
        ((java.nio.Buffer) slice).limit(end);
        return sink.write(slice);
      }

      @Override
      public void close() {
        // Do nothing
      }

      @Override
      public Timeout timeout() {
        return Timeout.NONE;
      }
    };
  }
}
