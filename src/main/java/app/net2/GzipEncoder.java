package app.net2;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import com.google.api.client.util.StreamingContent;

public class GzipEncoder implements Encoder {
    @Override
    public void encode(StreamingContent data, OutputStream stream) throws IOException {
        // closing only flushes, so the caller's stream stays open
        BufferedOutputStream buffered = new BufferedOutputStream(stream) {
            @Override
            public void close() throws IOException {
                flush();
            }
        };
        // Wrapped stream ignores close, so closing gzipStream only flushes into the caller's
        // stream. close writes the gzip trailer (without it the output is an incomplete gzip
        // stream) and, also when writing fails, releases the deflater.
        try (GZIPOutputStream gzipStream = new GZIPOutputStream(buffered)) {
            data.writeTo(gzipStream);
        }
    }

    @Override
    public String getName() {
        return "gzip";
    }
}
