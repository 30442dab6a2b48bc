// Stand-in for the publisher's server, which cannot be had here: a small HTTP server on this
// machine that serves what the folder it is given holds.
//   GET  /folios        folios.json, the folio list, with Last-Modified from the file's time and
//                       304 when If-Modified-Since is not older than that
//   POST /signin        username=...&password=..., 200 for an account in accounts.properties
//                       (username=password lines), 401 for any other
//   GET  /library.html  library.html, the library page
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PublisherServer {
    private final HttpServer _server;
    private final File _folder;

    public PublisherServer(int port, File folder) throws IOException {
        _folder = folder;
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        _server.createContext("/folios", this::folios);
        _server.createContext("/signin", this::signIn);
        _server.createContext("/library.html", exchange -> send(exchange, 200, Files.readAllBytes(file("library.html").toPath())));
        _server.start();
    }

    public void stop() {
        _server.stop(0);
    }

    private File file(String name) {
        return new File(_folder, name);
    }

    private void folios(HttpExchange exchange) throws IOException {
        final File list = file("folios.json");
        final long modifiedSeconds = list.lastModified() / 1000;
        final String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
        if (since != null && modifiedSeconds <= parseSeconds(since)) {
            send(exchange, 304, null);
            return;
        }
        exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(Instant.ofEpochSecond(modifiedSeconds), ZoneOffset.UTC)));
        send(exchange, 200, Files.readAllBytes(list.toPath()));
    }

    private static long parseSeconds(String httpDate) {
        try {
            return ZonedDateTime.parse(httpDate, DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond();
        } catch (DateTimeParseException e) {
            return Long.MIN_VALUE;
        }
    }

    private void signIn(HttpExchange exchange) throws IOException {
        final Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            final String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        final Properties accounts = new Properties();
        try (InputStream in = new FileInputStream(file("accounts.properties"))) {
            accounts.load(in);
        }
        final String password = accounts.getProperty(String.valueOf(form.get("username")));
        send(exchange, password != null && password.equals(form.get("password")) ? 200 : 401, null);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
