package app.stream.rewind;

/**
 * An interface for anything that wants to be treated as a Sink for bytes.
 */
public interface ByteSink {

    /**
     * Closes any resources that this ByteSink uses.
     */
    void close();
}
