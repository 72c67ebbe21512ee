/*
 * Parses a URL string or java.net.URL into scheme, user info, host, port, decoded path segments
 * and fragment, and stores query parameters as GenericData entries. The build methods reassemble
 * and re-escape these parts on each call. equals, hashCode, toString, toUrl and resolve all go
 * through buildUrlString, so they reflect any later edits to the segments or the parameters.
 */
package app.net2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.api.client.http.UrlEncodedParser;
import com.google.api.client.util.escape.CharEscapers;
import com.google.api.client.util.escape.Escaper;
import com.google.api.client.util.escape.PercentEscaper;

import com.google.api.client.util.GenericData;
import com.google.api.client.util.Preconditions;

/**
 * Mutable URL: parts plus query parameters held in the inherited GenericData. Everything is rebuilt
 * from the parts on demand.
 */
public class HttpUrl extends GenericData {
    /**
     * Characters in this list stay literal in the fragment; all others are percent-escaped, with
     * spaces becoming %20 rather than plus.
     */
    private static final Escaper fragmentEncoder = new PercentEscaper("=&-_.!~*'()@:$,;/?:", false);
    private String scheme;
    private String host;
    /**
     * -1 means no explicit port, which is what URL.getPort returns when none is given; buildBase
     * then omits the colon.
     */
    private int port;
    /**
     * Decoded segments; null means no path. A leading empty segment stands for the leading slash.
     */
    private List<String> pathSegments;
    private String fragment;
    private String userInfo;


    public HttpUrl() {
        this.port = -1;
    }

    public HttpUrl(String url) {
        this(parseUrl(url));
    }

    private HttpUrl(String scheme, String host, int port, String path, String fragment, String query, String userInfo) {
        this.port = -1;
        // Locale.US keeps lower-casing independent of the device locale.
        this.scheme = scheme.toLowerCase(Locale.US);
        this.host = host;
        this.port = port;
        this.pathSegments = splitPath(path);
        this.fragment = fragment != null ? CharEscapers.decodeUri(fragment) : null;
        if (query != null) {
            // Adds each decoded query parameter as an entry of this GenericData.
            UrlEncodedParser.parse(query, this);
        }
        this.userInfo = userInfo != null ? CharEscapers.decodeUri(userInfo) : null;
    }

    public HttpUrl(URL url) {
        this(url.getProtocol(), url.getHost(), url.getPort(), url.getPath(), url.getRef(), url.getQuery(), url.getUserInfo());
    }

    /**
     * Splits on each slash and decodes every piece; null or empty input yields null. Example:
     * "/a%20b/c" gives "", "a b", "c", and "/a/" gives "", "a", "".
     */
    public static List<String> splitPath(String path) {
        if (path != null && path.length() != 0) {
            boolean hasMore = true;
            ArrayList arrayList = new ArrayList();
            int start = 0;
            // split on '/' (47), decoding each segment
            while (hasMore) {
                int indexOf = path.indexOf(47, start);
                hasMore = indexOf != -1;
                arrayList.add(CharEscapers.decodeUri(hasMore ? path.substring(start, indexOf) : path.substring(start)));
                start = indexOf + 1;
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Writes entries in the set's iteration order and skips null values; a Collection value
     * repeats the escaped key once per element, so key k with [1, 2] as the first entry yields
     * "?k=1&k=2".
     */
    static void appendParams(Set<Map.Entry<String, Object>> set, StringBuilder sb) {
        boolean first = true;
        for (Map.Entry<String, Object> entry : set) {
            Object value = entry.getValue();
            if (value != null) {
                String encodeQuery = CharEscapers.escapeUriQuery(entry.getKey());
                if (value instanceof Collection) {
                    for (Object item : (Collection) value) {
                        first = appendParam(first, sb, encodeQuery, item);
                    }
                } else {
                    first = appendParam(first, sb, encodeQuery, value);
                }
            }
        }
    }

    /**
     * Uses '?' before the first parameter and '&' before later ones, returning the updated first
     * flag; a value that escapes to an empty string leaves just the name, as in "?flag".
     */
    private static boolean appendParam(boolean first, StringBuilder sb, String name, Object value) {
        boolean result;
        char separator;
        if (first) {
            result = false;
            separator = '?';
        } else {
            result = first;
            separator = '&';
        }
        sb.append(separator);
        sb.append(name);
        String encodeQuery = CharEscapers.escapeUriQuery(value.toString());
        if (encodeQuery.length() != 0) {
            sb.append('=').append(encodeQuery);
        }

        return result;
    }

    /**
     * Joins segments with '/', so the leading empty segment produces the leading slash; an empty
     * segment adds only its separator, e.g. ["", "a", ""] gives "/a/".
     */
    private void appendPath(StringBuilder sb) {
        int size = this.pathSegments.size();
        for (int i = 0; i < size; i++) {
            String segment = this.pathSegments.get(i);
            if (i != 0) {
                sb.append('/');
            }
            if (segment.length() != 0) {
                sb.append(CharEscapers.escapeUriPath(segment));
            }
        }
    }


    private static URL parseUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final URL toUrl() {
        return parseUrl(buildUrlString());
    }

    /**
     * Resolves relative against the rebuilt URL by java.net.URL rules; a malformed result throws
     * IllegalArgumentException.
     */
    public final URL resolve(String relative) {
        try {
            return new URL(toUrl(), relative);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when the GenericData contents match and both objects rebuild the same URL
        // string.
        return this == obj || (super.equals(obj) && (obj instanceof HttpUrl) && buildUrlString().equals(((HttpUrl) obj).buildUrlString()));
    }

    @Override
    public int hashCode() {
        return buildUrlString().hashCode();
    }

    public final String buildUrlString() {
        return buildBase() + buildPathAndQuery();
    }

    public final String buildBase() {
        StringBuilder sb = new StringBuilder();
        // Preconditions.checkNotNull throws NullPointerException when scheme or host is null, as
        // after the no-argument constructor.
        sb.append(Preconditions.checkNotNull(this.scheme));
        sb.append("://");
        if (this.userInfo != null) {
            sb.append(CharEscapers.escapeUriUserInfo(this.userInfo));
            sb.append('@');
        }
        sb.append(Preconditions.checkNotNull(this.host));
        if (this.port != -1) {
            sb.append(':');
            sb.append(this.port);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return buildUrlString();
    }

    public final String buildPathAndQuery() {
        StringBuilder sb = new StringBuilder();
        if (this.pathSegments != null) {
            appendPath(sb);
        }
        appendParams(entrySet(), sb);
        if (this.fragment != null) {
            sb.append('#').append(fragmentEncoder.escape(this.fragment));
        }
        return sb.toString();
    }

    @Override
    public HttpUrl clone() {
        HttpUrl httpUrl = (HttpUrl) super.clone();
        // The segment list is copied, so editing a clone's path leaves this object's path
        // unchanged.
        if (this.pathSegments != null) {
            httpUrl.pathSegments = new ArrayList(this.pathSegments);
        }
        return httpUrl;
    }

    public String getFragment() {
        return this.fragment;
    }

    /**
     * Returns the object super.set returns, cast to HttpUrl so that calls can chain.
     */
    @Override
    public HttpUrl set(String name, Object value) {
        return (HttpUrl) super.set(name, value);
    }

    /**
     * Replaces all segments; the path is split and decoded, so pass it in escaped form.
     */
    public void setPathSegments(String path) {
        this.pathSegments = splitPath(path);
    }

}
