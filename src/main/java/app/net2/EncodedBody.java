package app.net2;

import java.io.IOException;
import java.io.OutputStream;

import util.Util;
import util.Writable;

/**
 * Writable that sends the wrapped body through an Encoder when written.
 */
public final class EncodedBody implements Writable {
    private final Encoder encoder;
    private final Writable body;

    /**
     * Both arguments go through Util.checkNotNull.
     */
    public EncodedBody(Writable writable, Encoder encoder) {
        this.body = Util.checkNotNull(writable);
        this.encoder = Util.checkNotNull(encoder);
    }

    @Override
    public void write(OutputStream outputStream) throws IOException {
        encoder.encode(body, outputStream);
    }
}
