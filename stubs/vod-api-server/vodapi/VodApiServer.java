// Stand-in for the vod API servers (catalogue, search, user lists, devices, forced-update check and auth/SSO): a loopback HTTP server that keeps its own catalogue, users, lists and devices and answers from them.
package vodapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class VodApiServer {

    /** The port that the test network's resources (values-mcc001) and the auth setting name: the build's own (loopback.properties, from build/resources.sh), else 18093. */
    public static final int PORT = port();
    public static final String BASE = "http://127.0.0.1:" + PORT;
    private static final long TOKEN_LIFE = 60 * 60 * 1000;
    private static final int DEVICE_LIMIT = 3;

    private static VodApiServer running;

    private final Gson gson = new Gson();
    private HttpServer server;
    final Catalogue catalogue = new Catalogue();
    /** Accounts by e-mail; the password is the second field. */
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> codes = new LinkedHashMap<>();
    final Map<String, Session> tokens = new LinkedHashMap<>();
    /** Devices with an SSO session: device id to account. */
    final Map<String, Account> sso = new LinkedHashMap<>();
    /** The forced-update check: the newest version and the oldest one still allowed. */
    public int latestVersion = 69;
    public int minimumVersion = 60;

    static class Account {
        final String email;
        final String password;
        final String name;
        final String authorizer;
        final List<Integer> watchLater = new ArrayList<>();
        final List<Integer> favorites = new ArrayList<>();
        final Map<Integer, Integer> history = new LinkedHashMap<>();
        final List<Map<String, Object>> devices = new ArrayList<>();

        Account(String email, String password, String name, String authorizer) {
            this.email = email;
            this.password = password;
            this.name = name;
            this.authorizer = authorizer;
        }
    }

    static class Session {
        final Account account;
        final long expires;

        Session(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    public VodApiServer() {
        accounts.put("ana@vod.example", new Account("ana@vod.example", "senha123", "Ana", "Operadora Um"));
        accounts.put("teste@vod.example", new Account("teste@vod.example", "teste123", "Teste", null));
    }

    /** Starts the server on the loopback port and points the auth client at it. */
    public static synchronized VodApiServer start() {
        stop();
        VodApiServer s = new VodApiServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("port " + PORT, e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        System.setProperty("vodauth.url", BASE);
        running = s;
        return s;
    }

    private static int port() {
        Properties p = new Properties();
        try (InputStream in = VodApiServer.class.getResourceAsStream("/loopback.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Integer.parseInt(p.getProperty("port", "18093"));
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** A login as the auth web page does it: the code that its redirect carries, or null. */
    public synchronized String login(String email, String password) {
        Account a = accounts.get(email);
        if (a == null || !a.password.equals(password)) {
            return null;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, a);
        return code;
    }

    /** Ends every token at once, as when they expire. */
    public synchronized void expireTokens() {
        for (Map.Entry<String, Session> e : tokens.entrySet()) {
            e.setValue(new Session(e.getValue().account, 0));
        }
    }

    /** A device that the account registered elsewhere (another of its user's devices). */
    public synchronized void addDevice(String email, String udid, String title) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("udid", udid);
        d.put("title", title);
        d.put("is_removable", true);
        accounts.get(email).devices.add(d);
    }

    public synchronized int deviceCount(String email) {
        return accounts.get(email).devices.size();
    }

    public synchronized List<Integer> favorites(String email) {
        return new ArrayList<>(accounts.get(email).favorites);
    }

    public synchronized List<Integer> watchLater(String email) {
        return new ArrayList<>(accounts.get(email).watchLater);
    }

    /** The watched titles and their watched seconds. */
    public synchronized Map<Integer, Integer> history(String email) {
        return new LinkedHashMap<>(accounts.get(email).history);
    }

    /** The names of the account's devices, in the order they were registered. */
    public synchronized List<Object> deviceNames(String email) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : accounts.get(email).devices) {
            out.add(d.get("title"));
        }
        return out;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method)) {
                q.putAll(params(body(ex.getRequestBody())));
            }
            String[] p = path.split("/");
            Object answer;
            if (path.startsWith("/oauth/")) {
                answer = Auth.answer(this, ex, path, q);
            } else if (path.startsWith("/perfis/")) {
                answer = Auth.profiles(this, ex, method, q);
            } else if (path.startsWith("/avc/")) {
                int version = Integer.parseInt(p[p.length - 1]);
                answer = avc(version);
            } else if (path.startsWith("/v1/")) {
                answer = Api.answer(this, ex, method, path.substring(("/v1/" + p[2] + "/").length()), q);
            } else if (path.startsWith("/search/")) {
                answer = Api.search(this, ex, path.substring(("/search/v1/" + p[3] + "/").length()), q);
            } else if (path.startsWith("/ux/")) {
                answer = Api.lists(this, ex, method, path.substring(("/ux/" + p[2] + "/").length()), q);
            } else {
                answer = null;
            }
            if (answer == null) {
                send(ex, 404, "{\"detail\":\"not found\"}", "application/json");
            } else if (answer instanceof Reply) {
                Reply r = (Reply) answer;
                send(ex, r.status, r.body, r.type);
            } else {
                send(ex, 200, gson.toJson(answer), "application/json");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"detail\":\"" + e + "\"}", "application/json");
        }
    }

    private Map<String, Object> avc(int version) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("app", "quarerio");
        m.put("nome", "Quarerio");
        m.put("atualizado", version >= latestVersion && version >= minimumVersion);
        int level = version < minimumVersion ? 2 : version < latestVersion ? 1 : 0;
        m.put("level", level);
        m.put("nivel", level == 2 ? "crítica" : level == 1 ? "média" : "simples");
        m.put("mensagem", level == 2 ? "Esta versão não é mais suportada." : "Há uma nova versão.");
        m.put("url_api", BASE + "/avc");
        return m;
    }

    Session session(String token) {
        Session s = token == null ? null : tokens.get(token);
        return s == null || s.expires < System.currentTimeMillis() ? null : s;
    }

    String newToken(Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, new Session(a, System.currentTimeMillis() + TOKEN_LIFE));
        return token;
    }

    static int deviceLimit() {
        return DEVICE_LIMIT;
    }

    static class Reply {
        final int status;
        final String body;
        final String type;

        Reply(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static String body(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    static Map<String, String> params(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return m;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
