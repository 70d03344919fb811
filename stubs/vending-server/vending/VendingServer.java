// Stand-in for the vending back end: the BFF ("/google/...") and the sales platform ("/user/verify-price-change") that the vending SDK calls; a loopback HTTP server that keeps its own users, products, draft carts and subscriptions, and marks nothing paid on its own (a checkout needs a purchase that a test's own call recorded as the store's).
package vending;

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
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class VendingServer {

    /** The settings the SDK's environment URLs read (internal.vending.core.data.remote). */
    public static final String SERVER_URL_PROPERTY = "vending.server.url";
    public static final String BFF_URL_PROPERTY = "vending.bff.url";

    private static VendingServer running;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    /** Every request in the order it came, as "METHOD path". */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** The last body received on each "METHOD path-pattern". */
    public final Map<String, Map<String, Object>> lastBodies = new LinkedHashMap<>();

    /** Accounts by globo_id, as the BFF's user data route gives them. */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Products on sale by store SKU: name, period. */
    public final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    /** What the store reports as bought, by purchase token: sku and the buyer's e-mail. Only a test's own call adds to it. */
    public final Map<String, Map<String, Object>> storePurchases = new LinkedHashMap<>();
    /** Subscriptions the back end provisioned, by globo_id: sku, token, expiry. */
    public final Map<String, Map<String, Object>> subscriptions = new LinkedHashMap<>();
    /** Draft carts from pre-checkout, by id. */
    public final Map<String, Map<String, Object>> draftCarts = new LinkedHashMap<>();
    /** Price-change periods per SKU (PERIODO_NOTIFICACAO_GLOBO, PERIODO_NOTIFICACAO_GOOGLE, REAJUSTE_ACEITO), for the sales platform route; FORA_PERIODO when absent. */
    public final Map<String, String> priceChanges = new LinkedHashMap<>();

    public VendingServer() {
        reset();
    }

    /** The stand-in's own starting data. */
    public synchronized void reset() {
        calls.clear();
        lastBodies.clear();
        users.clear();
        products.clear();
        storePurchases.clear();
        subscriptions.clear();
        draftCarts.clear();
        priceChanges.clear();
        addProduct("jalvenex.mensal", "Jalvenex Mensal", "Mensal");
        addProduct("jalvenex.anual", "Jalvenex Anual", "Anual");
        addUser("gid-ana", "ana@jalvenex.example", "Ana Souza");
        addUser("gid-novo", "novo@jalvenex.example", "Novo Cliente");
    }

    public synchronized void addProduct(String sku, String name, String period) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("androidSku", sku);
        p.put("name", name);
        p.put("period", period);
        products.put(sku, p);
    }

    public synchronized void addUser(String globoId, String email, String name) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("globo_id", globoId);
        u.put("email", email);
        u.put("full_name", name);
        u.put("doc_number", "");
        u.put("birth_date", "");
        users.put(globoId, u);
    }

    /** A purchase the store itself reports (a test's own call: the store stand-in answers unpaid otherwise). */
    public synchronized void recordStorePurchase(String token, String sku, String email) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("sku", sku);
        p.put("email", email);
        storePurchases.put(token, p);
    }

    /** Starts the stand-in once per class loader on a free loopback port and points the SDK's settings at it; later calls reset its data. */
    public static synchronized VendingServer start() {
        if (running != null) {
            running.reset();
            running.publish();
            return running;
        }
        VendingServer s = new VendingServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        s.publish();
        running = s;
        return s;
    }

    public static synchronized VendingServer running() {
        return running;
    }

    private void publish() {
        System.setProperty(SERVER_URL_PROPERTY, url());
        System.setProperty(BFF_URL_PROPERTY, url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        calls.add(method + " " + path);
        Object[] reply;
        try {
            synchronized (this) {
                reply = route(method, path.split("/"), body, ex);
            }
        } catch (RuntimeException e) {
            reply = new Object[] {500, message("500", "Erro no servidor", String.valueOf(e))};
        }
        int status = (Integer) reply[0];
        byte[] bytes = reply[1] == null ? new byte[0] : gson.toJson(reply[1]).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> json(String key, String body) {
        Map<String, Object> m = body == null || body.isEmpty() ? new LinkedHashMap<>() : gson.fromJson(body, Map.class);
        lastBodies.put(key, m);
        return m;
    }

    private static Object[] ok(Object body) {
        return new Object[] {200, body};
    }

    private Object[] route(String method, String[] p, String body, HttpExchange ex) {
        String caller = ex.getRequestHeaders().getFirst("X-Globo-Id");
        if (p.length == 3 && p[1].equals("user") && p[2].equals("verify-price-change") && method.equals("POST")) {
            return verifyPriceChange(json("POST /user/verify-price-change", body));
        }
        if (p.length < 3 || !p[1].equals("google")) {
            return new Object[] {404, message("404", "Não encontrado", String.join("/", p))};
        }
        String tail = String.join("/", java.util.Arrays.copyOfRange(p, 2, p.length));
        switch (method + " " + tail) {
            case "POST v2/eligibility/check":
                return eligibility(json("POST /google/v2/eligibility/check", body), caller, ex);
            case "POST purchase/check":
                return purchaseCheck(json("POST /google/purchase/check", body));
            case "POST purchase/check/email":
                return purchaseEmail(json("POST /google/purchase/check/email", body));
            case "POST precheckout":
                return preCheckout(json("POST /google/precheckout", body), caller);
            case "POST checkout":
                return checkout(json("POST /google/checkout", body), caller);
            case "POST subscription/confirmation":
                return confirmation(json("POST /google/subscription/confirmation", body), caller);
            default:
                break;
        }
        if (method.equals("GET") && p.length == 5 && p[2].equals("users") && p[4].equals("exists")) {
            // 200: the e-mail is free to use; 409: an account already has it
            for (Map<String, Object> u : users.values()) {
                if (p[3].equalsIgnoreCase(String.valueOf(u.get("email")))) {
                    return new Object[] {409, null};
                }
            }
            return new Object[] {200, null};
        }
        if (method.equals("GET") && p.length == 6 && p[2].equals("user") && p[3].equals("globoId") && p[5].equals("data")) {
            Map<String, Object> u = users.get(p[4]);
            return u == null ? new Object[] {404, message("404", "Usuário não encontrado", p[4])} : ok(u);
        }
        if (method.equals("PUT") && p.length == 4 && p[2].equals("complementary-data")) {
            return complementaryData(p[3], json("PUT /google/complementary-data", body), caller);
        }
        if (method.equals("GET") && p.length == 5 && p[2].equals("address") && p[4].equals("states")) {
            return ok(p[3].equalsIgnoreCase("BR") ? Places.states() : new ArrayList<>());
        }
        if (method.equals("GET") && p.length == 5 && p[2].equals("address") && p[4].equals("cities")) {
            return ok(Places.cities(p[3]));
        }
        if (method.equals("GET") && p.length == 4 && p[3].equals("forms")) {
            return products.containsKey(p[2]) ? ok(Forms.forSku()) : new Object[] {404, message("404", "Produto não encontrado", p[2])};
        }
        if (method.equals("GET") && p.length == 4 && p[3].equals("agreement")) {
            Map<String, Object> product = products.get(p[2]);
            if (product == null) {
                return new Object[] {404, message("404", "Produto não encontrado", p[2])};
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("html", "<h1>Contrato de assinatura</h1><p>" + product.get("name") + " — plano " + product.get("period") + ".</p>");
            a.put("version", 1);
            return ok(a);
        }
        return new Object[] {404, message("404", "Não encontrado", tail)};
    }

    /** BUY for a user with no subscription; a change of plan for one who has another; refused for the plan already held. */
    private Object[] eligibility(Map<String, Object> req, String caller, HttpExchange ex) {
        String globoId = (String) req.get("globoId");
        String sku = (String) req.get("product");
        if (globoId == null || globoId.isEmpty() || !globoId.equals(caller)) {
            return new Object[] {401, message("401", "Acesso negado", "O usuário da requisição não confere.")};
        }
        Map<String, Object> product = products.get(sku);
        if (product == null) {
            return new Object[] {422, message("422", "Produto indisponível", "Este plano não está à venda.")};
        }
        Map<String, Object> held = subscriptions.get(globoId);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("newProduct", product);
        if (held == null || expired(held)) {
            e.put("operationType", "BUY");
            e.put("prorationMode", "EMPTY");
        } else if (sku.equals(held.get("sku"))) {
            return new Object[] {409, message("409", "Você já é assinante", "Sua conta já tem este plano.")};
        } else {
            Map<String, Object> current = new LinkedHashMap<>(products.get(held.get("sku")));
            current.put("email", users.containsKey(globoId) ? users.get(globoId).get("email") : null);
            e.put("currentProduct", current);
            e.put("operationType", "UPGRADE");
            e.put("prorationMode", "IMMEDIATE_WITH_TIME_PRORATION");
        }
        ex.getResponseHeaders().set("X-Sales-platform-active", "true");
        return ok(e);
    }

    private static boolean expired(Map<String, Object> sub) {
        return ((Number) sub.get("expiry_time_millis")).longValue() < System.currentTimeMillis();
    }

    /** The state of a purchase the back end knows (provisioned); a token it never provisioned is unknown. */
    private Object[] purchaseCheck(Map<String, Object> req) {
        String token = (String) req.get("purchase_token");
        for (Map<String, Object> sub : subscriptions.values()) {
            if (sub.get("purchase_token").equals(token)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("expiry_time_millis", sub.get("expiry_time_millis"));
                r.put("expired", expired(sub));
                r.put("payment_state", expired(sub) ? 0 : 1);
                return ok(r);
            }
        }
        return new Object[] {404, message("404", "Compra não encontrada", "Não há assinatura para esta compra.")};
    }

    /** Which account a provisioned purchase belongs to; 404 when none does. */
    private Object[] purchaseEmail(Map<String, Object> req) {
        String token = (String) req.get("purchase_token");
        for (Map.Entry<String, Map<String, Object>> sub : subscriptions.entrySet()) {
            if (sub.getValue().get("purchase_token").equals(token)) {
                Map<String, Object> u = users.get(sub.getKey());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("email", u == null ? null : u.get("email"));
                return ok(r);
            }
        }
        return new Object[] {404, null};
    }

    /** Keeps the registration data and opens a draft cart; nothing is paid here. */
    @SuppressWarnings("unchecked")
    private Object[] preCheckout(Map<String, Object> req, String caller) {
        Map<String, Object> sub = (Map<String, Object>) req.get("create_subscription");
        Map<String, Object> form = (Map<String, Object>) req.get("form_register");
        if (sub == null || form == null || sub.get("globo_id") == null || !sub.get("globo_id").equals(caller)) {
            return new Object[] {400, message("400", "Dados incompletos", "Confira os dados do cadastro.")};
        }
        String sku = (String) sub.get("sku_product_id");
        if (!products.containsKey(sku)) {
            return new Object[] {422, message("422", "Produto indisponível", "Este plano não está à venda.")};
        }
        String id = "cart-" + UUID.randomUUID();
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("globo_id", caller);
        cart.put("sku", sku);
        cart.put("form", form);
        draftCarts.put(id, cart);
        mergeUser(caller, form);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("draftCartId", id);
        return ok(r);
    }

    /** Provisions the subscription only for an open draft cart of the caller whose store purchase a test recorded for that SKU. */
    private Object[] checkout(Map<String, Object> req, String caller) {
        String globoId = (String) req.get("globo_id");
        String sku = (String) req.get("sku_product_id");
        String token = (String) req.get("purchase_token");
        Map<String, Object> cart = draftCarts.get(String.valueOf(req.get("draft_cart_id")));
        Map<String, Object> bought = storePurchases.get(token);
        if (globoId == null || !globoId.equals(caller) || cart == null || !globoId.equals(cart.get("globo_id")) || !sku.equals(cart.get("sku"))) {
            return new Object[] {422, message("422", "Pedido não encontrado", "Não encontramos o pedido desta compra.")};
        }
        if (bought == null || !sku.equals(bought.get("sku"))) {
            return new Object[] {402, message("402", "Pagamento não confirmado", "A loja não confirmou esta compra.")};
        }
        provision(globoId, sku, token);
        draftCarts.remove(String.valueOf(req.get("draft_cart_id")));
        return new Object[] {200, null};
    }

    /** A change of plan: the new plan's store purchase must be recorded, and the old one held. */
    private Object[] confirmation(Map<String, Object> req, String caller) {
        String globoId = (String) req.get("globoId");
        Map<String, Object> held = subscriptions.get(globoId);
        Map<String, Object> bought = storePurchases.get(String.valueOf(req.get("token")));
        String sku = (String) req.get("newProduct");
        if (globoId == null || !globoId.equals(caller) || held == null || !held.get("sku").equals(req.get("currentProduct"))) {
            return new Object[] {422, message("422", "Assinatura não encontrada", "Não encontramos o plano atual.")};
        }
        if (bought == null || !sku.equals(bought.get("sku")) || !Boolean.TRUE.equals(req.get("contractAccepted"))) {
            return new Object[] {402, message("402", "Troca não confirmada", "A loja não confirmou a troca de plano.")};
        }
        provision(globoId, sku, String.valueOf(req.get("token")));
        return new Object[] {200, null};
    }

    private void provision(String globoId, String sku, String token) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("sku", sku);
        s.put("purchase_token", token);
        s.put("expiry_time_millis", System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000);
        subscriptions.put(globoId, s);
    }

    private Object[] complementaryData(String globoId, Map<String, Object> req, String caller) {
        if (!globoId.equals(caller) || !users.containsKey(globoId)) {
            return new Object[] {404, message("404", "Usuário não encontrado", globoId)};
        }
        Object form = req.get("form_register");
        if (form instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> f = (Map<String, Object>) form;
            mergeUser(globoId, f);
        }
        return new Object[] {200, null};
    }

    private void mergeUser(String globoId, Map<String, Object> form) {
        Map<String, Object> u = users.computeIfAbsent(globoId, k -> new LinkedHashMap<>());
        u.put("globo_id", globoId);
        copy(form, "nome_completo", u, "full_name");
        copy(form, "email", u, "email");
        copy(form, "cpf", u, "doc_number");
        copy(form, "data_nascimento", u, "birth_date");
        copy(form, "genero", u, "gender");
    }

    private static void copy(Map<String, Object> from, String key, Map<String, Object> to, String as) {
        if (from.get(key) != null) {
            to.put(as, from.get(key));
        }
    }

    /** Each recorded store purchase asked about, with its SKU's price-change period. */
    @SuppressWarnings("unchecked")
    private Object[] verifyPriceChange(Map<String, Object> req) {
        List<Map<String, Object>> asked = (List<Map<String, Object>>) req.get("price-change-consult");
        if (asked == null) {
            return new Object[] {400, message("400", "Consulta inválida", "Faltou a lista de compras.")};
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> a : asked) {
            String sku = (String) a.get("sku_product_id");
            if (!storePurchases.containsKey(String.valueOf(a.get("purchase_token")))) {
                continue;
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("sku_product_id", sku);
            r.put("user_period_notification", priceChanges.getOrDefault(sku, "FORA_PERIODO"));
            answer.add(r);
        }
        return ok(answer);
    }

    /** A ScreenMessage as the SDK reads it from an error body. */
    public static Map<String, Object> message(String code, String title, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("title", title);
        m.put("description", description);
        m.put("button_url", null);
        m.put("attendance_message", null);
        m.put("button_label", "OK");
        m.put("secondary_button_label", null);
        m.put("secondary_button_url", null);
        m.put("message_type", "ERROR");
        return m;
    }
}
