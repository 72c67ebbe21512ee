package app.net2;

import com.google.api.client.http.HttpRequest;

import java.io.IOException;

/**
 * Visits a Request; may throw IOException.
 */
public interface Visitor {
    void visit(HttpRequest request) throws IOException;
}
