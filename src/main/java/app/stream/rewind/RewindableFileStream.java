/*
 * Makes a file readable more than once: reset closes the current delegate and reopens the file
 * from its start inside a new CountingInputStream.
 */
package app.stream.rewind;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class RewindableFileStream extends RewindableStreamWrapper {
    public final File file;

    public RewindableFileStream(final File file) throws FileNotFoundException {
        super(new CountingInputStream(new FileInputStream(file)));
        this.file = file;
    }

    @Override
    public void reset() throws FileNotFoundException {
        delegate.close();
        delegate = new CountingInputStream(new FileInputStream(file));
    }
}
