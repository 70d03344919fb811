// Stand-in for the mobile program's REST API: a loopback HTTP server (port 0) that keeps its data in memory and answers from it; each part adds its routes class and one line in register().
package mobileapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobileApiServer {

    /** The setting that the program's API base URL is read from (unnamed.AppConfigProvider). */
    public static final String URL_PROPERTY = "api.url";
    /** The path under which the program's own URL keeps its API ("…/api/v1/"). */
    public static final String PREFIX = "/api/v1/";

    private static MobileApiServer running;

    /** The data store: named values and collections that the routes read and change. */
    public final Map<String, Object> data = new ConcurrentHashMap<>();
    /** Every request in the order it came, as "METHOD path" (for tests that check what was called). */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    /** One answer: status, body and its type. A route returns any other object as JSON. */
    public static class Reply {
        public final int status;
        public final String body;
        public final String type;

        public Reply(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    /** One request as a route sees it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String body;
        public final HttpExchange exchange;

        Request(String method, String path, String body, HttpExchange exchange) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.exchange = exchange;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body parsed as JSON (maps, lists, strings, doubles, booleans). */
        public Object json() {
            return body == null || body.isEmpty() ? null : new Gson().fromJson(body, Object.class);
        }
    }

    /** A route's answer: a Reply, null (404), or an object written as JSON with status 200. */
    public interface Handler {
        Object answer(Request request);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Request r) {
            String[] got = r.path.split("/");
            if (!method.equals(r.method) || got.length != parts.length) {
                return false;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), got[i]);
                } else if (!parts[i].equals(got[i])) {
                    return false;
                }
            }
            r.params.putAll(params);
            return true;
        }
    }

    public MobileApiServer() {
        register();
    }

    /** Each part's routes: one line a part. */
    private void register() {
        CoreRoutes.register(this);
        PurchaseRoutes.register(this);
        AccountRoutes.register(this);
        ContentRoutes.register(this);
        PlaybackRoutes.register(this);
        UserListRoutes.register(this);
    }

    /** Adds a route: path relative to the API prefix, "{name}" segments go to request.params. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts the server on a free loopback port and points the program's API setting at it. */
    public static synchronized MobileApiServer start() {
        stop();
        MobileApiServer s = new MobileApiServer();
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

    /** The server started last, or null. */
    public static MobileApiServer running() {
        return running;
    }

    /** The API base URL on this server, ending in "/" as Retrofit needs. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.substring(1);
        Request request = new Request(ex.getRequestMethod(), path, body, ex);
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                request.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        calls.add(request.method + " " + path);
        Object answer = null;
        try {
            for (Route route : routes) {
                if (route.matches(request)) {
                    answer = route.handler.answer(request);
                    break;
                }
            }
        } catch (RuntimeException e) {
            answer = new Reply(500, "{\"message\":\"" + e + "\"}", "application/json");
        }
        Reply reply = answer == null ? new Reply(404, "{\"message\":\"not found\"}", "application/json")
                : answer instanceof Reply ? (Reply) answer
                : new Reply(200, gson.toJson(answer), "application/json");
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
        boolean empty = reply.status == 204 || reply.status == 205;
        ex.sendResponseHeaders(reply.status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    /** The value stored under key, or the given one stored first. */
    @SuppressWarnings("unchecked")
    public <T> T stored(String key, T initial) {
        return (T) data.computeIfAbsent(key, k -> initial);
    }
}
