/*
 * Forwards each RewindableInputStream call to the stream currently held in delegate. Subclasses
 * may replace that stream, as RewindableFileStream does in reset.
 */
package app.stream.rewind;

import java.io.IOException;
import java.io.InputStream;

/**
 * Delegates all operations to another rewindable stream.
 */
public abstract class RewindableStreamWrapper implements RewindableInputStream {

    /**
     * The field is not final so a reset override can swap in a fresh stream; every forwarding
     * method reads the field again on each call.
     */
    public RewindableInputStream delegate;

    public RewindableStreamWrapper(final RewindableInputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public InputStream openStream() throws IOException {
        // Calls this object's own reset, which dispatches to any override, so for
        // RewindableFileStream the stream returned comes from a freshly reopened file.
        reset();
        return delegate.openStream();
    }

    @Override
    public int available() {
        return delegate.available();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public int getPosition() {
        return delegate.getPosition();
    }

    @Override
    public byte peek() throws IOException {
        return delegate.peek();
    }

    @Override
    public int read(byte[] buffer, final int offset, final int length) throws IOException {
        return delegate.read(buffer, offset, length);
    }

    @Override
    public void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public long skip(final long byteCount) throws IOException {
        return delegate.skip(byteCount);
    }
}
