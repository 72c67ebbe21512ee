/*
 * Tests an HTTP URL model, request bodies and JSON requests. HttpUrl parses a string into scheme,
 * user info, host, port, path segments, query and fragment, lets those parts change, and rebuilds
 * or resolves from them. EncodedBody streams content through a GZIP encoder, and AbstractBody
 * derives its length and charset from its content type. The request test starts a local
 * BackendServer with argument 0, builds the URL from its baseUrl, sends forms through OkHttp and
 * reads the JSON success field.
 */
package library;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.api.client.util.StreamingContent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import api.ApiContext;
import api.request.PostRequest;
import api.request.PutRequest;
import app.net2.AbstractBody;
import app.net2.EmptyBody;
import app.net2.EncodedBody;
import app.net2.GzipEncoder;
import app.net2.HttpUrl;
import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/** app.net2 URL and bodies, api.request requests against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpPiecesTest {
    @Test
    public void urlIsParsedAndBuilt() {
        // The upper-case scheme comes back lower-cased, while the percent-escapes in user info and
        // path are kept as written in the rebuilt string.
        HttpUrl url = new HttpUrl("HTTP://user%20x@example.com:8080/a/b%20c?q=1&q=2&flag#top");
        // Splitting keeps an empty first segment for the leading slash and decodes %20 inside each
        // segment.
        assertEquals(List.of("", "a", "b c"), HttpUrl.splitPath("/a/b%20c"));
        assertEquals("top", url.getFragment());
        url.set("lang", "de fr");
        // The new parameter goes after the parsed ones, the repeated q and the value-less flag
        // survive, and the space in its value is written as %20, before the fragment.
        assertEquals("http://user%20x@example.com:8080/a/b%20c?q=1&q=2&flag&lang=de%20fr#top", url.buildUrlString());
        url.setPathSegments("/x/y");
        // Resolving the relative reference replaces the last segment y with z and drops the query
        // and fragment.
        assertEquals("http://user%20x@example.com:8080/x/z", url.resolve("z").toString());
    }

    @Test
    public void bodyIsEncodedAndGzipped() throws IOException {
        StreamingContent text = out -> out.write("hello gzip".getBytes(UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new EncodedBody(text, new GzipEncoder()).writeTo(out);
        // Decompressing the output gives back the original text, so the encoder wrote a complete
        // GZIP stream, trailer included; a truncated stream would make readAllBytes fail.
        assertEquals("hello gzip", new String(new GZIPInputStream(new ByteArrayInputStream(out.toByteArray())).readAllBytes(), UTF_8));

        AbstractBody latin = new AbstractBody("text/plain; charset=ISO-8859-1") {
            @Override
            public void writeTo(OutputStream stream) throws IOException {
                stream.write("héllo".getBytes(getCharset()));
            }
        };
        // The length is counted in bytes of the declared charset: in ISO-8859-1, é takes one byte,
        // so "héllo" is 5.
        assertEquals(5, latin.getContentLength());
        assertEquals("text/plain; charset=ISO-8859-1", latin.getContentType());
        // An empty body reports a length of zero.
        assertEquals(0, new EmptyBody().getContentLength());
    }

    @Test
    public void requestsAreSentAndTheirJsonRead() {
        BackendServer.start(0);
        ApiContext context = new ApiContext(new OkHttpClient());
        String login = BackendServer.baseUrl() + "/api/login";
        JSONObject accepted = new PostRequest(login, "key", new FormBody.Builder().add("email", "anna@example.com").add("password", "anna123").build(), "login").execute(context, false);
        assertEquals("1", accepted.optString("success"));
        // The same login URL answers success "1" for the right password and "0" for a wrong one;
        // this second request is a PUT and passes true to execute.
        JSONObject refused = new PutRequest(login, "key", new FormBody.Builder().add("email", "anna@example.com").add("password", "wrong").build(), "login").execute(context, true);
        assertEquals("0", refused.optString("success"));
    }
}
