// Stand-in for the axis media-service REST API (app config, pages, content, search, authorization, account, profile, support): a loopback HTTP server that keeps its own data, for the play module's tests and start runner.
package axismediaservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Serves the endpoints that the axis.android.sdk.service.api interfaces declare and the programs
 * call, under "/api/", from its Catalogue and Accounts. Authenticated endpoints read the bearer
 * token: account endpoints take an account token, profile endpoints a profile token; a missing
 * or expired token gets 401 with a ServiceError body, which makes the client refresh it.
 */
public final class AxisMediaService {
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    final Catalogue catalogue;
    Accounts accounts = new Accounts();
    Playback playback = new Playback(this);

    private AxisMediaService(HttpServer server) {
        this.server = server;
        this.catalogue = new Catalogue(baseUrl());
        catalogue.accounts = accounts;
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port. */
    public static AxisMediaService start() throws IOException {
        return new AxisMediaService(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    /** The base URL the programs take as their API and CDN base ("axis.base.url"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    /** The licence server's URL (it refuses every request). */
    public String licenseUrl() {
        return baseUrl() + "/widevine";
    }

    /** Forgets what the users did: the accounts, their lists and settings, and the playback locks start again (tokens handed out stay valid). */
    public synchronized void reset() {
        Accounts old = accounts;
        accounts = new Accounts();
        accounts.tokens.putAll(old.tokens);
        accounts.mpxTokens.putAll(old.mpxTokens);
        catalogue.accounts = accounts;
        playback = new Playback(this);
        catalogue.customFields.clear();
    }

    /** What the stand-in keeps of an account (its profiles, lists, ratings, devices, PIN), for a test to look at. */
    public synchronized com.google.gson.JsonObject account(String email) {
        Accounts.Account account = accounts.byEmail(email);
        return account == null ? null : gson.toJsonTree(account).getAsJsonObject();
    }

    /** The concurrency locks an account holds. */
    public int activeStreams(String email) {
        return playback.locks(accounts.byEmail(email).id);
    }

    /** Sets a custom field of the app config's general section. */
    public synchronized void setCustomField(String name, Object value) {
        catalogue.customFields.put(name, value);
    }

    /** Serves the list entries and pages under another program's template names (axis entry template or page key to program name). */
    public void nameTemplates(Map<String, String> names) {
        catalogue.templateNames.putAll(names);
    }

    public void stop() {
        server.stop(0);
    }

    /** Lets every issued token run out, as a long pause would. */
    public void expireTokens() {
        accounts.expireAll();
    }

    /** The token that the reset email for this account would carry (PIN or password reset). */
    public String resetTokenFor(String email) {
        Accounts.Account account = accounts.byEmail(email);
        return account == null ? null : accounts.resetTokens.get(account.id);
    }

    private static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply noContent() {
        return new Reply(204, null);
    }

    private static Reply error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return new Reply(code, error);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/images/")) {
                image(exchange, path);
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/api/media/") || path.startsWith("/api/concurrency/") || path.equals("/api/widevine")) {
                playback.handle(exchange, path, query);
                return;
            }
            Map<String, Object> body = body(exchange);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            String route = path.startsWith("/api/") ? path.substring(5) : path.equals("/api") ? "" : path.substring(1);
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), route.split("/"), query, body, token);
            }
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, reply.code == 204 || "HEAD".equals(exchange.getRequestMethod()) ? -1 : bytes.length);
        if (reply.code != 204 && !"HEAD".equals(exchange.getRequestMethod())) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** A small solid PNG, its colour taken from the image's name, so each picture tells apart. */
    private void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(0x404040 | (path.hashCode() & 0xBFBFBF));
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private Map<String, Object> body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            Map<String, Object> body = gson.fromJson(reader, new TypeToken<Map<String, Object>>() {
            }.getType());
            return body == null ? new LinkedHashMap<>() : body;
        } catch (com.google.gson.JsonSyntaxException e) {
            return new LinkedHashMap<>();
        }
    }

    private static Integer integer(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? null : Integer.valueOf(value);
    }

    private static String now() {
        return Instant.now().toString().replaceAll("\\.\\d+Z$", "Z");
    }

    private Reply route(String method, String[] p, Map<String, String> q, Map<String, Object> body, String token) {
        String first = p[0];
        switch (first) {
            case "":
                return ok(Collections.singletonMap("service", "axis media-service stand-in"));
            case "config":
                return ok(catalogue.config());
            case "page": {
                Map<String, Object> page = catalogue.page(q.getOrDefault("path", "/"));
                return page == null ? error(404, "Page not found: " + q.get("path")) : ok(page);
            }
            case "items":
                return items(p, q);
            case "lists":
                return lists(p, q);
            case "search":
                return ok(catalogue.search(q.get("term"), integer(q, "max_results")));
            case "authorization":
                return authorization(method, p, q, body, token);
            case "account":
                if (p.length > 1 && "profile".equals(p[1])) {
                    return profile(method, p, q, token);
                }
                return account(method, p, q, body, token);
            case "request-pin-reset": {
                Accounts.Grant grant = accounts.valid(token);
                if (grant == null) {
                    return error(401, "Not signed in");
                }
                accounts.resetTokens.put(grant.accountId,
                        (String) accounts.issue(grant.accountId, null, "UserAccount", "ResetPin", false).get("value"));
                return noContent();
            }
            case "reset-pin": {
                Accounts.Grant grant = accounts.valid(token);
                if (grant == null || !"ResetPin".equals(grant.scope)) {
                    return error(401, "Invalid reset link");
                }
                accounts.accounts.get(grant.accountId).pin = (String) body.get("pin");
                accounts.tokens.remove(token);
                return noContent();
            }
            default:
                return error(404, "No such endpoint: " + String.join("/", p));
        }
    }

    private Reply items(String[] p, Map<String, String> q) {
        if (p.length < 2 || !catalogue.items.containsKey(p[1])) {
            return error(404, "Item not found");
        }
        String id = p[1];
        if (p.length == 2) {
            return ok(catalogue.detail(id));
        }
        switch (p[2]) {
            case "children":
                return ok(catalogue.children(id, integer(q, "page"), integer(q, "page_size")));
            case "related":
                return ok(catalogue.related(id, integer(q, "page"), integer(q, "page_size")));
            case "videos":
                // Only trailers play without an account.
                if (!"trailer".equals(catalogue.items.get(id).get("type"))) {
                    return error(403, "Sign in to watch");
                }
                return ok(mediaFiles(id));
            default:
                return error(404, "No such endpoint");
        }
    }

    private List<Map<String, Object>> mediaFiles(String id) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("name", id);
        file.put("url", baseUrl() + "/media/" + id + ".smil");
        file.put("deliveryType", "Stream");
        file.put("resolution", "HD-1080");
        List<Map<String, Object>> files = new ArrayList<>();
        files.add(file);
        return files;
    }

    private Reply lists(String[] p, Map<String, String> q) {
        if (p.length == 1) {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (String id : q.getOrDefault("ids", "").split(",")) {
                Map<String, Object> list = catalogue.list(id, 1, integer(q, "page_size"), q.get("order"));
                if (list != null) {
                    lists.add(list);
                }
            }
            return ok(lists);
        }
        Map<String, Object> list = catalogue.list(p[1], integer(q, "page"), integer(q, "page_size"), q.get("order"));
        return list == null ? error(404, "List not found") : ok(list);
    }

    private Reply authorization(String method, String[] p, Map<String, String> q, Map<String, Object> body, String token) {
        String action = p.length > 1 ? p[1] : "";
        Accounts.Grant grant = accounts.valid(token);
        switch (method + " " + action) {
            case "POST sign-in-mpx": {
                Accounts.Account account = accounts.byEmail(String.valueOf(body.get("username")));
                if (account == null || !account.password.equals(body.get("password"))) {
                    return error(401, "Invalid email or password");
                }
                return ok(signInResponse("Successful", accounts.signInTokens(account)));
            }
            case "POST sign-in": {
                // A pay-TV provider's token: known emails sign in, others must sign up first.
                Accounts.Account account = accounts.byEmail(String.valueOf(body.get("authToken")));
                return account == null ? ok(signInResponse("Created", new ArrayList<>()))
                        : ok(signInResponse("Successful", accounts.signInTokens(account)));
            }
            case "POST sign-up": {
                String email = (String) body.get("email");
                if (email == null || accounts.byEmail(email) != null) {
                    return error(409, "An account with this email exists");
                }
                Accounts.Account account = accounts.addAccount(email, "", String.valueOf(body.get("name")), (String) body.get("cpf"));
                Accounts.Profile primary = account.profiles.get(account.primaryProfileId);
                primary.name = String.valueOf(body.get("profileName"));
                accounts.update(primary, body);
                return ok(Collections.singletonMap("tokens", accounts.signInTokens(account)));
            }
            case "POST refresh": {
                Accounts.Grant old = accounts.tokens.get(String.valueOf(body.get("token")));
                if (old == null || !old.refreshable) {
                    return error(401, "Token cannot be refreshed");
                }
                return ok(accounts.issue(old.accountId, old.profileId, old.type, old.scope, true));
            }
            case "POST profile": {
                if (grant == null || grant.profileId != null) {
                    return error(401, "Not signed in");
                }
                String profileId = (String) body.get("profileId");
                if (!accounts.accounts.get(grant.accountId).profiles.containsKey(profileId)) {
                    return error(404, "Profile not found");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                list.add(accounts.issue(grant.accountId, profileId, "UserProfile", "Catalog", true));
                return ok(list);
            }
            case "POST pin": {
                if (grant == null) {
                    return error(401, "Not signed in");
                }
                Accounts.Account account = accounts.accounts.get(grant.accountId);
                // An account with no PIN yet answers to the empty PIN (to make its first one).
                Object pin = body.get("pin") == null ? "" : body.get("pin");
                if (account.pin == null ? !"".equals(pin) : !account.pin.equals(pin)) {
                    return error(401, "Wrong PIN");
                }
                return ok(accounts.issue(account.id, null, "UserAccount", String.valueOf(body.get("scope")), false));
            }
            case "DELETE ":
                if (grant != null) {
                    accounts.tokens.remove(token);
                }
                return noContent();
            case "DELETE all-devices":
                if (grant == null) {
                    return error(401, "Not signed in");
                }
                accounts.tokens.values().removeIf(g -> g.accountId.equals(grant.accountId));
                return noContent();
            case "PUT password": {
                if (grant == null) {
                    return error(401, "Not signed in");
                }
                Accounts.Account account = accounts.accounts.get(grant.accountId);
                if (!account.password.equals(body.get("oldPassword"))) {
                    return error(401, "Wrong password");
                }
                account.password = String.valueOf(body.get("password"));
                return noContent();
            }
            case "POST request-password-reset": {
                Accounts.Account account = accounts.byEmail(String.valueOf(body.get("email")));
                if (account != null) {
                    accounts.resetTokens.put(account.id,
                            (String) accounts.issue(account.id, null, "UserAccount", "ResetPassword", false).get("value"));
                }
                return noContent();
            }
            case "POST reset-password": {
                if (grant == null || !"ResetPassword".equals(grant.scope)) {
                    return error(401, "Invalid reset link");
                }
                accounts.accounts.get(grant.accountId).password = String.valueOf(body.get("password"));
                accounts.tokens.remove(token);
                return noContent();
            }
            case "POST forget-login": {
                Accounts.Account account = accounts.byCpf((String) body.get("cpf"));
                if (account == null) {
                    return error(404, "No account with this CPF");
                }
                Map<String, Object> response = new LinkedHashMap<>();
                response.put("emails", Collections.singletonList(account.email.replaceAll("(?<=.).(?=[^@]*@)", "*")));
                response.put("notSent", new ArrayList<>());
                return ok(response);
            }
            default:
                break;
        }
        if (p.length > 2 && "device".equals(action)) {
            if ("code".equals(p[2])) {
                String code = String.valueOf(100000 + accounts.activationCodes.size());
                Map<String, Object> device = new LinkedHashMap<>(body);
                accounts.activationCodes.put(code, device);
                return ok(Collections.singletonMap("code", code));
            }
            if ("activate".equals(p[2])) {
                if (grant == null) {
                    return error(401, "Not signed in");
                }
                Map<String, Object> device = accounts.activationCodes.remove(String.valueOf(body.get("activationCode")));
                if (device == null) {
                    return error(404, "Unknown activation code");
                }
                return ok(registerDevice(accounts.accounts.get(grant.accountId), device));
            }
        }
        return error(404, "No such endpoint: authorization/" + action);
    }

    private static Map<String, Object> signInResponse(String status, List<Map<String, Object>> tokens) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", status);
        response.put("tokens", tokens);
        return response;
    }

    private Map<String, Object> registerDevice(Accounts.Account account, Map<String, Object> request) {
        Map<String, Object> device = new LinkedHashMap<>();
        String id = request.get("id") != null ? String.valueOf(request.get("id")) : "d" + (account.devices.size() + 1);
        device.put("id", id);
        device.put("name", request.getOrDefault("name", id));
        device.put("type", request.getOrDefault("type", "phone_android"));
        device.put("registrationDate", now());
        account.devices.put(id, device);
        return device;
    }

    private Reply account(String method, String[] p, Map<String, String> q, Map<String, Object> body, String token) {
        Accounts.Grant grant = accounts.valid(token);
        if (grant == null || !"UserAccount".equals(grant.type)) {
            return error(401, "Account token required");
        }
        Accounts.Account account = accounts.accounts.get(grant.accountId);
        String action = p.length > 1 ? p[1] : "";
        String id = p.length > 2 ? p[2] : null;
        switch (method + " " + action) {
            case "GET ":
                return ok(accounts.accountJson(account));
            case "POST ":
                if (body.containsKey("minRatingPlaybackGuard")) {
                    String guard = (String) body.get("minRatingPlaybackGuard");
                    account.minRatingPlaybackGuard = guard == null || guard.isEmpty() ? null : guard;
                }
                return noContent();
            case "GET details": {
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("name", account.name);
                details.put("email", account.email);
                details.put("cpf", account.cpf);
                details.put("marketingEnabled", account.marketingEnabled);
                return ok(details);
            }
            case "POST details":
                if (body.get("name") != null) {
                    account.name = (String) body.get("name");
                }
                if (body.get("email") != null) {
                    account.email = (String) body.get("email");
                }
                if (body.get("cpf") != null) {
                    account.cpf = ((String) body.get("cpf")).replaceAll("\\D", "");
                }
                if (body.get("marketingEnabled") != null) {
                    account.marketingEnabled = Boolean.TRUE.equals(body.get("marketingEnabled"));
                }
                return noContent();
            case "POST request-email-verification":
                return noContent();
            case "PUT password":
                if (!account.password.equals(body.get("oldPassword"))) {
                    return error(401, "Wrong password");
                }
                account.password = String.valueOf(body.get("password"));
                return noContent();
            case "PUT pin":
                if (!"Settings".equals(grant.scope)) {
                    return error(403, "Settings token required");
                }
                account.pin = String.valueOf(body.get("pin"));
                return noContent();
            case "GET alerts": {
                List<Map<String, Object>> alerts = new ArrayList<>();
                for (String alert : account.alerts) {
                    alerts.add(Collections.singletonMap("id", alert));
                }
                return ok(alerts);
            }
            case "POST alert":
                account.alerts.remove(String.valueOf(body.get("alertId")));
                return noContent();
            case "GET devices":
                if (id != null) {
                    Map<String, Object> device = account.devices.get(id);
                    return device == null ? error(404, "Device not found") : ok(device);
                }
                Map<String, Object> devices = new LinkedHashMap<>();
                devices.put("devices", new ArrayList<>(account.devices.values()));
                devices.put("maxRegistered", 5);
                return ok(devices);
            case "POST devices":
                if (account.devices.size() >= 5) {
                    return error(403, "Too many devices");
                }
                return ok(registerDevice(account, body));
            case "PUT devices": {
                Map<String, Object> device = account.devices.get(id);
                if (device == null) {
                    return error(404, "Device not found");
                }
                device.put("name", q.get("name"));
                return noContent();
            }
            case "DELETE devices":
                return account.devices.remove(id) == null ? error(404, "Device not found") : noContent();
            case "GET profiles": {
                Accounts.Profile profile = account.profiles.get(id);
                return profile == null ? error(404, "Profile not found") : ok(accounts.profileJson(profile, false));
            }
            case "POST profiles": {
                if (id == null) {
                    Accounts.Profile profile = accounts.addProfile(account, String.valueOf(body.get("name")));
                    accounts.update(profile, body);
                    return ok(accounts.profileJson(profile, false));
                }
                Accounts.Profile profile = account.profiles.get(id);
                if (profile == null) {
                    return error(404, "Profile not found");
                }
                accounts.update(profile, body);
                return noContent();
            }
            case "DELETE profiles":
                if (id == null || id.equals(account.primaryProfileId)) {
                    return error(403, "The primary profile cannot be deleted");
                }
                return account.profiles.remove(id) == null ? error(404, "Profile not found") : noContent();
            case "GET items":
                return videos(account, grant, p, q);
            default:
                return error(404, "No such endpoint: account/" + action);
        }
    }

    /**
     * The videos of an item for a subscriber. An item rated at or above the account's parental
     * guard needs the guarded endpoint with a PIN "Playback" token.
     */
    private Reply videos(Accounts.Account account, Accounts.Grant grant, String[] p, Map<String, String> q) {
        if (p.length < 4 || !catalogue.items.containsKey(p[2])) {
            return error(404, "Item not found");
        }
        String id = p[2];
        boolean guarded = "videos-guarded".equals(p[3]);
        if (!"Active".equals(account.subscriptionStatus)) {
            return error(403, "No active subscription");
        }
        if (account.minRatingPlaybackGuard != null && catalogue.items.containsKey(id)) {
            Map<?, ?> guard = (Map<?, ?>) ((Map<?, ?>) catalogue.config().get("classification")).get(account.minRatingPlaybackGuard);
            if (guard != null && catalogue.level(id) >= (Integer) guard.get("level")
                    && !(guarded && "Playback".equals(grant.scope))) {
                return error(403, "PIN required");
            }
        }
        return ok(mediaFiles(id));
    }

    private Reply profile(String method, String[] p, Map<String, String> q, String token) {
        Accounts.Grant grant = accounts.valid(token);
        if (grant == null || grant.profileId == null) {
            return error(401, "Profile token required");
        }
        Accounts.Profile profile = accounts.accounts.get(grant.accountId).profiles.get(grant.profileId);
        if (profile == null) {
            return error(404, "Profile not found");
        }
        String section = p.length > 2 ? p[2] : "";
        String id = p.length > 3 ? p[3] : null;
        Integer page = integer(q, "page");
        Integer pageSize = integer(q, "page_size");
        switch (method + " " + section) {
            case "GET ":
                return ok(accounts.profileJson(profile, true));
            case "GET bookmarks":
                if ("list".equals(id)) {
                    return ok(catalogue.itemList("bookmarks", "My list", new ArrayList<>(profile.bookmarked.keySet()),
                            page, pageSize, q.get("order")));
                }
                if (id != null) {
                    return profile.bookmarked.containsKey(id) ? ok(bookmark(id, profile.bookmarked.get(id))) : error(404, "Not bookmarked");
                }
                return ok(profile.bookmarked);
            case "PUT bookmarks":
                if (!catalogue.items.containsKey(id)) {
                    return error(404, "Item not found");
                }
                profile.bookmarked.put(id, now());
                return ok(bookmark(id, profile.bookmarked.get(id)));
            case "DELETE bookmarks":
                if ("list".equals(id)) {
                    profile.bookmarked.clear();
                    return noContent();
                }
                return profile.bookmarked.remove(id) == null ? error(404, "Not bookmarked") : noContent();
            case "GET my-ordered-list": {
                List<Object> items = new ArrayList<>();
                List<String> ids = new ArrayList<>(profile.bookmarked.keySet());
                Collections.reverse(ids);
                for (String itemId : ids) {
                    items.add(catalogue.summary(itemId));
                }
                return ok(Collections.singletonMap("myOrderedList", items));
            }
            case "GET watched":
                if ("list".equals(id)) {
                    return ok(catalogue.itemList("watched", "Watched", new ArrayList<>(profile.watched.keySet()),
                            page, pageSize, q.get("order")));
                }
                if (id != null) {
                    return profile.watched.containsKey(id) ? ok(profile.watched.get(id)) : error(404, "Not watched");
                }
                return ok(profile.watched);
            case "PUT watched": {
                if (!catalogue.items.containsKey(id)) {
                    return error(404, "Item not found");
                }
                Map<String, Object> watched = new LinkedHashMap<>();
                watched.put("itemId", id);
                watched.put("position", integer(q, "position") == null ? 0 : integer(q, "position"));
                watched.put("lastWatchedDate", now());
                profile.watched.put(id, watched);
                return ok(watched);
            }
            case "DELETE watched":
                if ("list".equals(id)) {
                    profile.watched.clear();
                    return noContent();
                }
                return profile.watched.remove(id) == null ? error(404, "Not watched") : noContent();
            case "GET resumable": {
                List<String> ids = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> entry : profile.watched.entrySet()) {
                    Number duration = (Number) catalogue.items.get(entry.getKey()).get("duration");
                    int position = ((Number) entry.getValue().get("position")).intValue();
                    if (position > 0 && position < duration.intValue()) {
                        ids.add(entry.getKey());
                    }
                }
                return ok(catalogue.itemList("resumable", "Continue watching", ids, page, pageSize, null));
            }
            case "GET my-recommendations": {
                List<String> ids = new ArrayList<>();
                for (Map<String, Object> item : catalogue.items.values()) {
                    String itemId = (String) item.get("id");
                    if ("movie".equals(item.get("type")) && !profile.watched.containsKey(itemId)) {
                        ids.add(itemId);
                    }
                }
                return ok(catalogue.itemList("recommendations", "For you", ids, 1, integer(q, "count"), null));
            }
            case "GET ratings":
                if (id != null) {
                    return profile.rated.containsKey(id) ? ok(rating(id, profile.rated.get(id))) : error(404, "Not rated");
                }
                return ok(profile.rated);
            case "PUT ratings": {
                Integer rating = integer(q, "rating");
                if (!catalogue.items.containsKey(id) || rating == null || rating < 0 || rating > 10) {
                    return error(400, "Invalid rating");
                }
                profile.rated.put(id, rating);
                return ok(rating(id, rating));
            }
            default:
                return error(404, "No such endpoint: account/profile/" + section);
        }
    }

    private static Map<String, Object> bookmark(String itemId, String date) {
        Map<String, Object> bookmark = new LinkedHashMap<>();
        bookmark.put("itemId", itemId);
        bookmark.put("creationDate", date);
        return bookmark;
    }

    private static Map<String, Object> rating(String itemId, int value) {
        Map<String, Object> rating = new LinkedHashMap<>();
        rating.put("itemId", itemId);
        rating.put("rating", value);
        return rating;
    }
}
