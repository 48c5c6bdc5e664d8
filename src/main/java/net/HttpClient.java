/*
 * Reads whole response bodies as UTF-8 text over HttpURLConnection, and reports whether a response
 * cache is installed. fetch keeps no state between calls, so one instance can serve any number of
 * requests.
 */
package net;

import android.net.http.HttpResponseCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpClient {

    /** True when an HTTP response cache is installed, so answers may come from the cache. */
    public static boolean isCacheMode() {
        return HttpResponseCache.getInstalled() != null;
    }

    /** The body of a GET that answers 200, otherwise null. */
    public String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both limits are 30 seconds, so a server that accepts the connection but never
            // answers raises an IOException instead of blocking the caller indefinitely.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Any other status, errors included, yields null without reading the body, so callers
            // must check for null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every path, including the null return and an exception while reading.
            connection.disconnect();
        }
    }
}
