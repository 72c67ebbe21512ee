/*
 * Wraps streaming content so that each write passes it through an Encoder, such as the gzip one,
 * into the target stream.
 */
package app.net2;

import java.io.IOException;
import java.io.OutputStream;

import com.google.api.client.util.Preconditions;
import com.google.api.client.util.StreamingContent;

public final class EncodedBody implements StreamingContent {
    private final Encoder encoder;
    private final StreamingContent body;

    /**
     * Both arguments go through Preconditions.checkNotNull.
     */
    public EncodedBody(StreamingContent writable, Encoder encoder) {
        this.body = Preconditions.checkNotNull(writable);
        this.encoder = Preconditions.checkNotNull(encoder);
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // Encodes afresh on every call and buffers nothing, so a repeated write depends on the
        // wrapped content being writable again.
        encoder.encode(body, outputStream);
    }
}
