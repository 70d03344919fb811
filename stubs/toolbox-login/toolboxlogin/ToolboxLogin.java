// Stand-in for the pay-TV operators' toolbox login (sp.tbxnet.com: the providers list mso.json and the OAuth web login), a loopback HTTP server for the play module's tests and start runner.
package toolboxlogin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Under its base URL ("toolbox.base.url"):
 * - GET mso.json: the operators of the country, each with its short name, description and logo;
 * - GET login.html?idp=…&countrycode=…&return=…: the operator's login form;
 * - POST login.html: checks the subscriber's e-mail and password at the operator and sends the
 *   browser back to the return URL with toolbox_user_token; a wrong password shows the form again.
 * The user token it hands out is the subscriber's e-mail, which the media-service stand-in takes
 * as the operator's token.
 */
public final class ToolboxLogin {
    private final HttpServer server;
    /** The operators' subscribers: e-mail to password. */
    private final Map<String, String> subscribers = new LinkedHashMap<>();

    private ToolboxLogin(HttpServer server) {
        this.server = server;
        subscribers.put("ana@example.com", "secret1");
        subscribers.put("novo@example.com", "secret2");
        server.createContext("/", this::handle);
        server.start();
    }

    public static ToolboxLogin start() throws IOException {
        return new ToolboxLogin(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/auth/jalvenex/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = form(exchange.getRequestURI().getRawQuery());
        if (path.endsWith("/mso.json")) {
            send(exchange, 200, "application/json", "[{\"country\":\"Brasil\",\"countryCode\":\"BR\",\"idp\":["
                    + "{\"shortName\":\"cabo\",\"description\":\"Cabo TV\",\"logo\":\"" + baseUrl() + "logos/cabo.png\"},"
                    + "{\"shortName\":\"sat\",\"description\":\"Sat TV\",\"logo\":\"" + baseUrl() + "logos/sat.png\"}]}]");
        } else if (path.endsWith("/login.html") && "GET".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "text/html", page(q.get("idp"), q.get("return"), null));
        } else if (path.endsWith("/login.html") && "POST".equals(exchange.getRequestMethod())) {
            Map<String, String> f;
            try (InputStream in = exchange.getRequestBody()) {
                f = form(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            String email = f.get("email");
            if (email == null || !f.getOrDefault("password", "").equals(subscribers.get(email))) {
                send(exchange, 200, "text/html", page(f.get("idp"), f.get("return"), "E-mail ou senha incorretos"));
                return;
            }
            String back = f.get("return");
            exchange.getResponseHeaders().set("Location", back + (back.contains("?") ? "&" : "?") + "toolbox_user_token="
                    + URLEncoder.encode(email, StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    private static String page(String idp, String back, String error) {
        return "<html><body><h1>" + idp + "</h1>" + (error == null ? "" : "<p>" + error + "</p>")
                + "<form method=\"post\" action=\"login.html\"><input type=\"hidden\" name=\"idp\" value=\"" + idp + "\">"
                + "<input type=\"hidden\" name=\"return\" value=\"" + back + "\">"
                + "<input name=\"email\"><input name=\"password\" type=\"password\"><button>Entrar</button></form></body></html>";
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
