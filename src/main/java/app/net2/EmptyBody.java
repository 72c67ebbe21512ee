/*
 * Zero-length body: no content type, always repeatable, and writeTo only flushes the stream
 * without writing any bytes.
 */
package app.net2;

import java.io.IOException;
import java.io.OutputStream;

public class EmptyBody implements Body {
    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.flush();
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return 0;
    }
}
