package app.stream.rewind;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream that can rewind itself to be read again.
 */
public interface RewindableInputStream {

    InputStream openStream() throws IOException;

    int available();

    void close();

    int getPosition();

    byte peek() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    /**
     * Rewinds to the start, so getPosition returns zero afterwards.
     */
    void reset() throws IOException;

    long skip(long byteCount) throws IOException;
}
