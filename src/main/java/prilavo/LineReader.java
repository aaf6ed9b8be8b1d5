/*
 * Splits a byte stream into text lines. readLine scans the buffer from pos to filled for '\n'. If
 * none is found, it copies the remainder into a growable byte array and keeps refilling until a
 * '\n' turns up. Reads and close both lock on the stream, and a null buffer marks the reader as
 * closed.
 */
package prilavo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads '\n'-terminated lines from a stream through a fixed-size buffer.
 */
public class LineReader implements Closeable {

        public final InputStream in;

        public final Charset charset;

        private final byte LF = '\n';

        /**
         * Set to null by close, which readLine checks before reading.
         */
        public byte[] buf;

        /** Read position in {@link #buf}. */
        public int pos;

        /** End of the valid data in {@link #buf}; -1 while a refill is pending. */
        public int filled;

        public LineReader(InputStream in, int capacity, Charset charset) {
                // throw null raises NullPointerException when the stream or charset is missing.
                if (in == null || charset == null)
                        throw null;
                if (capacity < 0)
                        throw new IllegalArgumentException("capacity <= 0");
                // Only a charset equal to LineCharsets.DEFAULT is accepted.
                if (!charset.equals(LineCharsets.DEFAULT))
                        throw new IllegalArgumentException("Unsupported encoding");
                this.in = in;
                this.charset = charset;
                buf = new byte[capacity];
        }

        public LineReader(InputStream in, Charset charset) {
                this(in, 8192, charset);
        }

        @Override
        public void close() throws IOException {
                // Locks the same object as readLine, and the null check makes a second close a
                // no-op.
                synchronized (in) {
                        if (buf != null) {
                                buf = null;
                                in.close();
                        }
                }
        }

        /**
         * Refills the buffer from the stream; throws EOFException at the end of the stream.
         */
        public final void fill() throws IOException {
                // At end of stream, pos and filled are left unchanged when the EOFException is
                // thrown.
                int n = in.read(buf, 0, buf.length);
                if (n == -1)
                        throw new EOFException();

                pos = 0;
                filled = n;
        }

        public boolean isEof() {
                return filled == -1;
        }

        /**
         * Returns the next line without its '\n' and a trailing '\r'.
         * Throws EOFException when the stream ends.
         */
        public String readLine() throws IOException {
                synchronized (in) {
                        if (buf == null)
                                throw new IOException("LineReader is closed");

                        // pos and filled both start at 0, so the first call always refills.
                        if (pos >= filled)
                                fill();

                        for (int i = pos; i != filled; ++i)
                                if (buf[i] == LF) {
                                        // A '\r' is dropped only if it lies in the same buffered
                                        // run. For 'ab\r\n' at pos 0, i is 3, cEnd is 2 and the
                                        // line is 'ab', with pos moved to 4.
                                        int cEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                                        String ret = new String(buf, pos, cEnd - pos, charset.name());
                                        pos = i + 1;
                                        return ret;
                                }

                        // The line runs past the buffered data: collect it across refills.
                        ByteArrayOutputStream buf = new ByteArrayOutputStream(filled - pos + 80) {

                                @Override
                                public String toString() {
                                        // Inside this subclass, buf is the stream's own array and
                                        // count is its length. A '\r' that ended an earlier chunk
                                        // is removed here.
                                        int end = count;
                                        if (end > 0 && buf[end - 1] == '\r')
                                                --end;
                                        try {
                                                return new String(buf, 0, end, getCharset(LineReader.this).name());
                                        } catch (UnsupportedEncodingException e) {
                                                throw new AssertionError(e);
                                        }
                                }

                        };
                        for (;;) {
                                buf.write(this.buf, pos, filled - pos);
                                // Marks the buffer as used up. If fill then throws, the next
                                // readLine refills instead of rescanning old bytes, and isEof
                                // reports true.
                                filled = -1;
                                // If the stream ends before a '\n', the EOFException propagates
                                // and the bytes collected so far are not returned.
                                fill();

                                for (int i = pos; i != filled; ++i)
                                        if (this.buf[i] == LF) {
                                                // A '\n' at the very start of the new chunk adds
                                                // nothing, so the line is whatever was already
                                                // collected.
                                                if (i != pos)
                                                        buf.write(this.buf, pos, i - pos);
                                                pos = i + 1;

                                                return buf.toString();
                                        }
                        }
                }

        }

        /**
         * Static accessor that the collecting stream in readLine uses to get the charset.
         */
        public static Charset getCharset(LineReader lr) {
                return lr.charset;
        }

}
