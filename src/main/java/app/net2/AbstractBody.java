package app.net2;

import java.io.IOException;
import java.nio.charset.Charset;

import util.BodySizes;
import util.Charsets;

/**
 * The content length is computed once and cached; -1 marks "not yet computed".
 */
public abstract class AbstractBody implements Body {

    private MediaType mediaType;
    private long cachedLength;

    /**
     * A null type leaves no media type, so getContentType returns null.
     */
    protected AbstractBody(String type) {
        this(type == null ? null : new MediaType(type));
    }

    protected AbstractBody(MediaType mediaType) {
        this.cachedLength = -1L;
        this.mediaType = mediaType;
    }

    public static long lengthOf(Body body) throws IOException {
        // A body that is not repeatable is not measured; -1 means unknown length.
        if (!body.isRepeatable()) return -1L;
        return BodySizes.measure(body);
    }

    @Override
    public String getContentType() {
        MediaType mediaType = this.mediaType;
        if (mediaType == null) return null;
        return mediaType.getValue();
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    protected long computeLength() throws IOException {
        return lengthOf(this);
    }

    protected final Charset getCharset() {
        MediaType mediaType = this.mediaType;
        // Falls back to UTF-8 when there is no media type or it names no charset.
        return (mediaType != null && mediaType.getCharset() != null) ? this.mediaType.getCharset() : Charsets.UTF_8;
    }

    @Override
    public long getContentLength() throws IOException {
        // If computeLength itself returns -1, nothing is cached and it runs again on the next
        // call.
        if (this.cachedLength == -1) {
            this.cachedLength = computeLength();
        }
        return this.cachedLength;
    }
}
