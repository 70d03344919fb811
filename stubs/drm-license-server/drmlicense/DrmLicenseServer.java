// Stand-in for the Widevine DRM licence server: a loopback HTTP server that records every licence request
// and refuses it (HTTP 403), so no content key is ever handed out.
package drmlicense;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DrmLicenseServer {

    /** The setting the mobile API stand-in reads the licence URL from (mobileapi.PlaybackRoutes). */
    public static final String URL_PROPERTY = "drm.license.url";

    private static DrmLicenseServer running;

    /** Every licence request in the order it came, as "METHOD path?query". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Starts the server on a free loopback port and points the licence URL setting at it. */
    public static synchronized DrmLicenseServer start() {
        stop();
        DrmLicenseServer s = new DrmLicenseServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        System.setProperty(URL_PROPERTY, s.url());
        running = s;
        return s;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static DrmLicenseServer running() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/widevine";
    }

    private void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (query == null ? "" : "?" + query));
        byte[] body = "{\"error\":\"license refused\"}".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(403, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}
