/*
 * Transforms streamed content into an output stream and reports a name identifying the encoding.
 */
package app.net2;

import java.io.IOException;
import java.io.OutputStream;

import com.google.api.client.util.StreamingContent;

public interface Encoder {
    void encode(StreamingContent data, OutputStream stream) throws IOException;

    String getName();
}
