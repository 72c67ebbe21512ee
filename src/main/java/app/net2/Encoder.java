package app.net2;

import java.io.IOException;
import java.io.OutputStream;

import util.Writable;

/**
 * Writes data to a stream in an encoded form.
 */
public interface Encoder {
    void encode(Writable data, OutputStream stream) throws IOException;

    /**
     * Name of the encoding, e.g. "gzip".
     */
    String getName();
}
