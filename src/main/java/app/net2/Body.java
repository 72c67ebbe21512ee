/*
 * Streamable request content that also reports its content type, repeatability and byte length.
 */
package app.net2;

import java.io.IOException;

import com.google.api.client.util.StreamingContent;

public interface Body extends StreamingContent {

    String getContentType();

    boolean isRepeatable();

    long getContentLength() throws IOException;
}
