/*
 * Gives ByteSink implementations a reusable little-endian heap ByteBuffer of at least 10240 bytes
 * to write into, skip ahead in and read back as its backing array.
 */
package app.stream.rewind;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ByteBufferWriter implements ByteSink {

    public ByteBuffer buffer;

    public ByteBufferWriter() {
        ensureCapacity(10240);
    }

    public int position() {
        return buffer.position();
    }

    public void writeByte(final byte val) {
        buffer.put(val);
    }

    /**
     * The buffer is reallocated only when the request exceeds its current capacity, and it is
     * cleared in every case, so the position returns to 0 and the limit to capacity.
     */
    public void ensureCapacity(final int capacity) {
        if (buffer == null || capacity > buffer.capacity()) {
            buffer = ByteBuffer.allocate(capacity);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        ((Buffer) buffer).clear();
    }

    @Override
    public void close() {

    }

    public void advance(final int amount) {
        ((Buffer) buffer).position(position() + amount);
    }

    public byte[] toArray() {
        // The whole backing array is returned, including any bytes past position().
        return buffer.array();
    }
}
