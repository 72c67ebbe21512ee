package api;

import okhttp3.OkHttpClient;

/**
 * What API requests run against: the HTTP client that sends them.
 */
public final class ApiContext {
    /**
     * Set once at construction; every request run against this context uses it.
     */
    private final OkHttpClient client;

    public ApiContext(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
