/*
 * Base for request bodies that keeps an optional media type, derives the content type and charset
 * from it, and computes the content length once and then caches it.
 */
package app.net2;

import java.io.IOException;
import java.nio.charset.Charset;

import com.google.api.client.http.HttpMediaType;
import com.google.api.client.util.Charsets;
import com.google.api.client.util.IOUtils;

public abstract class AbstractBody implements Body {

    private HttpMediaType mediaType;
    /**
     * Stays -1 until a length is computed; a -1 result, as from a non-repeatable body, is computed
     * again on each getContentLength call.
     */
    private long cachedLength;

    protected AbstractBody(String type) {
        this(type == null ? null : new HttpMediaType(type));
    }

    protected AbstractBody(HttpMediaType mediaType) {
        this.cachedLength = -1L;
        this.mediaType = mediaType;
    }

    /**
     * Returns -1 for non-repeatable bodies; otherwise IOUtils.computeLength writes the whole body
     * to a counting stream, so each computation costs a full write.
     */
    public static long lengthOf(Body body) throws IOException {
        if (!body.isRepeatable()) return -1L;
        return IOUtils.computeLength(body);
    }

    @Override
    public String getContentType() {
        HttpMediaType mediaType = this.mediaType;
        if (mediaType == null) return null;
        return mediaType.build();
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    protected long computeLength() throws IOException {
        return lengthOf(this);
    }

    protected final Charset getCharset() {
        HttpMediaType mediaType = this.mediaType;
        // Falls back to UTF-8 when there is no media type or it has no charset parameter.
        return (mediaType != null && mediaType.getCharsetParameter() != null) ? this.mediaType.getCharsetParameter() : Charsets.UTF_8;
    }

    @Override
    public long getContentLength() throws IOException {
        if (this.cachedLength == -1) {
            this.cachedLength = computeLength();
        }
        return this.cachedLength;
    }
}
