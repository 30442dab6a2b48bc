/*
 * Opens an HttpURLConnection for a URL string without connecting it; the caller sets up the
 * request and connects.
 */
package com.prisaria.revistasoho.android.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The one place that opens connections to the network.
 */
@Singleton
public class HttpUrlConnectionFactory {
    @Inject
    public HttpUrlConnectionFactory() {
    }

    public HttpURLConnection create(String url) throws IOException {
        // A malformed string throws MalformedURLException, which is an IOException; a scheme whose
        // connection is not an HttpURLConnection makes the cast throw ClassCastException.
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
