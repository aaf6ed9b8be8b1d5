package app.stream.rewind;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream wrapper that keeps track of its position in the stream.
 */
public class CountingInputStream extends FilterInputStream implements RewindableInputStream {
    public int position;

    public CountingInputStream(final InputStream in) {
        super(in);
        // Rewinds the wrapped stream to its mark. Streams that cannot reset throw, and the error
        // is ignored.
        try {
            in.reset();
        } catch (final IOException ignored) {
        }
    }

    public InputStream openStream() {
        return this;
    }

    @Override
    public int available() {
        try {
            return super.available();
        } catch (final IOException e) {
            // The interface declares no checked exceptions, so IOException is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (final IOException e) {
            throw sneakyThrow(e);
        }
    }

    public int getPosition() {
        return position;
    }

    public byte peek() throws IOException {
        // Consumes the byte rather than pushing it back, so position advances by one.
        final byte ret = (byte) read();
        position++;
        return ret;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        final int count = super.read(b, off, len);
        // Math.max stops the -1 returned at end of stream from lowering the position.
        position += Math.max(0, count);
        return count;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        position = 0;
    }

    @Override
    public long skip(final long n) throws IOException {
        long toSkip = n;
        // Loops because skip may move fewer bytes than asked. Fewer than n are skipped only at end
        // of stream.
        while (toSkip > 0) {
            final long skipped = super.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else {
                // Skip made no progress; read a single byte instead and stop at the end of the stream.
                if (super.read() == -1) {
                    break;
                } else {
                    toSkip--;
                }
            }
        }
        // For example, n = 10 with 4 bytes left returns 4 and adds 4 to the position.
        final long skipped = n - toSkip;
        position += skipped;
        return n - toSkip;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
