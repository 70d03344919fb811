// Stand-in routes of the mobile API for login, session, account, profiles, PIN and devices: accounts, sessions, profiles, PIN tokens, devices and the policy pages kept in the server's data store; sign-in tokens are checked with the sign-in stand-in.
package mobileapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import signin.SignInServer;

public final class AccountRoutes {

    /** The toolbox page sends the browser back here; the program takes the token from this address. */
    public static final String TOOLBOX_RETURN = "https://localhost/toolbox/retorno";

    private AccountRoutes() {
    }

    /** An account of the API: its fields as the program reads them, plus what the API keeps to itself. */
    public static final class Account {
        public final String externalId;
        /** Who signs in to it: "id_globo/<globo_id>" or "<idp>/<login>". */
        public final String identity;
        public String authProvider;
        public String name;
        public String email;
        public String cpf;
        public boolean marketingEnabled;
        public String status = "Active";
        public String pin;
        public String ageRating = "CLASSIND-LI";
        public boolean emailConfirmed;
        public int maxProfiles = 5;
        public final List<Map<String, Object>> profiles = new ArrayList<>();
        public final List<Map<String, Object>> devices = new ArrayList<>();
        public final List<String> emails = new ArrayList<>();
        public Map<String, Object> alert;

        public Account(String identity, String authProvider) {
            this.externalId = "https://api.jalvenex.example/User/" + UUID.randomUUID();
            this.identity = identity;
            this.authProvider = authProvider;
        }
    }

    static final class Session {
        final Account account;
        String profileId;

        Session(Account account, String profileId) {
            this.account = account;
            this.profileId = profileId;
        }
    }

    static void register(MobileApiServer s) {
        s.data.put("accounts", new ArrayList<Account>());
        s.data.put("sessions", new LinkedHashMap<String, Session>());
        s.data.put("pinTokens", new LinkedHashMap<String, Account>());
        s.data.put("resetCodes", new LinkedHashMap<String, Account>());
        // TV activation codes waiting for an account: code to the TV's device record
        s.data.put("activationCodes", new LinkedHashMap<String, Map<String, Object>>());
        // the policy pages (the download policy is not served: the app has its own text)
        Map<String, String> policies = new LinkedHashMap<>();
        policies.put("/privacidade", "# Política de privacidade\n\nComo a Jalvenex trata os seus dados.");
        policies.put("/seguranca", "# Política de segurança\n\nComo a Jalvenex protege a sua conta.");
        policies.put("/termosdeuso", "# Termos de uso\n\nAs regras de uso do serviço.");
        s.data.put("policies", policies);
        Account ana = addAccount(s, "id_globo/gid-ana", "id_globo", "Ana Souza", "ana@jalvenex.example");
        ana.cpf = "52998224725";
        ana.pin = "1234";
        addProfile(ana, "Ana", 1, true);
        addProfile(ana, "Pedro", 2, false).put("kidMode", true);
        registered(device(ana, "Celular da Ana", "MOBILE"), System.currentTimeMillis() - 2 * REMOVABLE_AFTER_MS);
        registered(device(ana, "TV da sala", "TV"), System.currentTimeMillis() - 2 * REMOVABLE_AFTER_MS);
        pendingActivation(s, "TV123456", "TV do quarto");

        s.route("POST", "authentication", r -> authenticate(s, r));
        s.route("POST", "authentication/in-app", r -> authenticate(s, r));
        s.route("POST", "authentication/sign-up", r -> signUp(s, r));
        s.route("POST", "authentication/refresh", r -> {
            Session session = session(s, r);
            return session == null ? error(401, "Sessão expirada", "Entre de novo.", null) : tokens(s, session.account, session.profileId, "active");
        });
        s.route("DELETE", "authentication", r -> {
            sessions(s).remove(bearer(r));
            return empty();
        });
        s.route("POST", "authentication/change-profile", r -> {
            Session session = session(s, r);
            if (session == null) {
                return unauthorized();
            }
            String id = (String) ((Map<?, ?>) r.json()).get("id");
            return profile(session.account, id) == null ? error(404, "Perfil não encontrado", null, null)
                    : tokens(s, session.account, id, "active");
        });
        s.route("GET", "authentication/providers-toolbox", r -> providers(r.query.get("filter")));

        s.route("GET", "account", r -> withSession(s, r, session -> account(session)));
        s.route("PUT", "account", r -> withPin(s, r, session -> {
            Map<?, ?> put = (Map<?, ?>) r.json();
            Account a = session.account;
            if (put.get("name") != null) {
                a.name = (String) put.get("name");
            }
            if (put.get("email") != null && !put.get("email").equals(a.email)) {
                a.email = (String) put.get("email");
                a.emailConfirmed = false;
            }
            if (put.get("cpf") != null) {
                a.cpf = (String) put.get("cpf");
            }
            if (put.get("marketingEnabled") != null) {
                a.marketingEnabled = (Boolean) put.get("marketingEnabled");
            }
            // parental control: the rating limit, or "" to turn it off
            Object rating = put.get("extras") instanceof Map ? ((Map<?, ?>) put.get("extras")).get("ageRating") : null;
            if (rating != null) {
                a.ageRating = "".equals(rating) ? null : (String) rating;
            }
            return empty();
        }));
        s.route("PUT", "account/pin", r -> withSession(s, r, session -> {
            Map<?, ?> pin = (Map<?, ?>) r.json();
            Account a = session.account;
            if (a.pin != null && !a.pin.equals(pin.get("pin"))) {
                return error(403, "PIN incorreto", "O PIN atual não confere.", null);
            }
            a.pin = (String) pin.get("newPin");
            return empty();
        }));
        s.route("POST", "account/pin/validate", r -> withSession(s, r, session -> {
            Map<?, ?> v = (Map<?, ?>) r.json();
            if (session.account.pin == null || !session.account.pin.equals(v.get("pin"))) {
                return error(403, "PIN incorreto", "Confira o PIN e tente de novo.", null);
            }
            String token = UUID.randomUUID().toString();
            pinTokens(s).put(token, session.account);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("token", token);
            return answer;
        }));
        s.route("POST", "account/pin/send-reset-email", r -> withSession(s, r, session -> {
            // Sends no e-mail: the reset code only goes into resetCodes and into the account's
            // emails list as "pin-reset:<code>", where it can be read and passed as
            // X-Authorization to account/pin/reset.
            String code = UUID.randomUUID().toString();
            resetCodes(s).put(code, session.account);
            session.account.emails.add("pin-reset:" + code);
            return empty();
        }));
        s.route("POST", "account/pin/reset", r -> {
            Account a = resetCodes(s).remove(r.header("X-Authorization"));
            if (a == null) {
                return error(403, "Link expirado", "Peça um novo e-mail para redefinir o PIN.", null);
            }
            a.pin = (String) ((Map<?, ?>) r.json()).get("pin");
            return empty();
        });
        s.route("POST", "account/send-confirmation-email", r -> withSession(s, r, session -> {
            // Sends nothing; the request is only noted in the account's emails list as
            // "confirmation:<email>".
            session.account.emails.add("confirmation:" + session.account.email);
            return empty();
        }));
        s.route("POST", "account/check-email", r -> withSession(s, r, session -> {
            session.account.emails.add("check:" + r.header("X-Authorization"));
            return empty();
        }));

        s.route("GET", "account/profile", r -> withSession(s, r, session -> profile(session.account, session.profileId)));
        s.route("GET", "account/profile/avatars", r -> avatars());
        s.route("POST", "account/profile", r -> withSession(s, r, session -> {
            Account a = session.account;
            if (a.profiles.size() >= a.maxProfiles) {
                return error(422, "Limite de perfis", "A conta já tem o máximo de perfis.", null);
            }
            Map<?, ?> info = (Map<?, ?>) r.json();
            Map<String, Object> p = addProfile(a, (String) info.get("name"), avatarId(info.get("profilePicture")), false);
            update(p, info);
            return empty();
        }));
        s.route("POST", "account/profile/{id}", r -> withSession(s, r, session -> {
            Map<String, Object> p = profile(session.account, r.params.get("id"));
            if (p == null) {
                return error(404, "Perfil não encontrado", null, null);
            }
            update(p, (Map<?, ?>) r.json());
            return empty();
        }));
        s.route("DELETE", "account/profile/{id}", r -> withPin(s, r, session -> {
            Map<String, Object> p = profile(session.account, r.params.get("id"));
            if (p == null) {
                return error(404, "Perfil não encontrado", null, null);
            }
            if (Boolean.TRUE.equals(p.get("primaryProfile")) || p.get("id").equals(session.profileId)) {
                return error(422, "Perfil em uso", "O perfil principal e o perfil em uso não podem ser excluídos.", null);
            }
            session.account.profiles.remove(p);
            return empty();
        }));

        s.route("GET", "account/devices", r -> withSession(s, r, session -> devices(session.account)));
        s.route("POST", "account/devices", r -> withSession(s, r, session -> {
            Map<?, ?> d = (Map<?, ?>) r.json();
            return device(session.account, (String) d.get("name"), (String) d.get("type"));
        }));
        s.route("GET", "account/devices/{id}", r -> withSession(s, r, session -> deviceById(session.account, r.params.get("id"))));
        s.route("PUT", "account/devices/{id}", r -> withPin(s, r, session -> {
            Map<String, Object> d = deviceById(session.account, r.params.get("id"));
            if (d == null) {
                return error(404, "Dispositivo não encontrado", null, null);
            }
            d.put("name", ((Map<?, ?>) r.json()).get("name"));
            return empty();
        }));
        s.route("DELETE", "account/devices/{id}", r -> withPin(s, r, session -> {
            Map<String, Object> d = deviceById(session.account, r.params.get("id"));
            if (d == null) {
                return error(404, "Dispositivo não encontrado", null, null);
            }
            session.account.devices.remove(d);
            return empty();
        }));
        s.route("POST", "account/devices/activate", r -> withPin(s, r, session -> {
            String code = (String) ((Map<?, ?>) r.json()).get("activationCode");
            Map<String, Object> tv = activationCodes(s).remove(code == null ? "" : code.toUpperCase());
            if (tv == null) {
                return error(404, "Código inválido", "Confira o código que aparece na TV.", null);
            }
            registered(tv, System.currentTimeMillis());
            session.account.devices.add(tv);
            return tv;
        }));
    }

    // ----- the data the routes keep (tests and the start runner may read and change it)

    @SuppressWarnings("unchecked")
    public static List<Account> accounts(MobileApiServer s) {
        return (List<Account>) s.data.get("accounts");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Session> sessions(MobileApiServer s) {
        return (Map<String, Session>) s.data.get("sessions");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Account> pinTokens(MobileApiServer s) {
        return (Map<String, Account>) s.data.get("pinTokens");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Account> resetCodes(MobileApiServer s) {
        return (Map<String, Account>) s.data.get("resetCodes");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> policies(MobileApiServer s) {
        return (Map<String, String>) s.data.get("policies");
    }

    /** A policy's page (GET pages?id=<path>): a generic page with the policy's text, or null for another path. */
    static Object policyPage(MobileApiServer s, String path) {
        String text = policies(s).get(path);
        if (text == null) {
            return null;
        }
        List<Object> entries = new ArrayList<>();
        entries.add(ContentRoutes.entry("Support Text", null, null, text, 1));
        return ContentRoutes.map("id", path, "template", "Generic", "entries", entries);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> activationCodes(MobileApiServer s) {
        return (Map<String, Map<String, Object>>) s.data.get("activationCodes");
    }

    /** The account that signs in with the given identity ("id_globo/<globo_id>" or "<idp>/<login>"), or null. */
    public static Account account(MobileApiServer s, String identity) {
        for (Account a : accounts(s)) {
            if (a.identity.equals(identity)) {
                return a;
            }
        }
        return null;
    }

    public static Account addAccount(MobileApiServer s, String identity, String authProvider, String name, String email) {
        Account a = new Account(identity, authProvider);
        a.name = name;
        a.email = email;
        accounts(s).add(a);
        return a;
    }

    public static Map<String, Object> addProfile(Account a, String name, int avatar, boolean primary) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", UUID.randomUUID().toString());
        p.put("name", name);
        p.put("avatarUrl", "https://img.jalvenex.example/avatars/" + avatar + ".png");
        p.put("audioPreferences", "Português");
        p.put("birthday", null);
        p.put("email", null);
        p.put("purchaseEnabled", primary);
        p.put("showSubtitles", false);
        p.put("primaryProfile", primary);
        p.put("kidMode", false);
        a.profiles.add(p);
        return p;
    }

    /** A TV waiting to be activated with this code (as the TV shows it). */
    public static void pendingActivation(MobileApiServer s, String code, String tvName) {
        Map<String, Object> tv = new LinkedHashMap<>();
        tv.put("id", UUID.randomUUID().toString());
        tv.put("name", tvName);
        tv.put("type", "TV");
        tv.put("registrationDate", null);
        activationCodes(s).put(code, tv);
    }

    // ----- login

    private static Object authenticate(MobileApiServer s, MobileApiServer.Request r) {
        Map<?, ?> body = (Map<?, ?>) r.json();
        String provider = body == null ? null : (String) body.get("authProvider");
        if (provider == null && body != null && body.get("plan") != null) {
            provider = "id_globo";
        }
        String subject = provider == null ? null : SignInServer.subjectOf(provider, (String) body.get("authToken"));
        if (subject == null) {
            return error(401, "Não foi possível entrar", "O provedor não confirmou o acesso.", null);
        }
        String identity = "id_globo".equals(provider) ? "id_globo/" + subject : subject;
        Account a = account(s, identity);
        if (a == null) {
            if (!"id_globo".equals(provider)) {
                // a toolbox login with no account yet: the program asks for the account data first
                return error(412, "Conta não encontrada", "Crie sua conta para continuar.", null);
            }
            a = addAccount(s, identity, provider, null, null);
            a.status = "created";
        }
        if ("Cancelled".equals(a.status) || "notSubscribed".equals(a.status) || "inAppError".equals(a.status)
                || a.status.startsWith("failedDependency")) {
            return error(403, "Acesso não liberado", "A assinatura desta conta não está ativa.", a.status);
        }
        return tokens(s, a, currentProfile(a), "created".equals(a.status) ? "created" : "active");
    }

    private static Object signUp(MobileApiServer s, MobileApiServer.Request r) {
        Map<?, ?> b = (Map<?, ?>) r.json();
        String provider = (String) b.get("authProvider");
        Account a;
        if ("id_globo".equals(provider)) {
            Session session = session(s, r);
            if (session == null || !"created".equals(session.account.status)) {
                return unauthorized();
            }
            a = session.account;
            if (b.get("email") != null) {
                a.email = (String) b.get("email");
            }
            a.name = a.name == null ? (String) b.get("profileName") : a.name;
        } else {
            String subject = provider == null ? null : SignInServer.subjectOf(provider, (String) b.get("authToken"));
            if (subject == null) {
                return error(401, "Não foi possível entrar", "O provedor não confirmou o acesso.", null);
            }
            if (account(s, subject) != null) {
                return error(409, "Conta existente", "Já existe uma conta para este acesso.", null);
            }
            a = addAccount(s, subject, provider, (String) b.get("name"), (String) b.get("email"));
            a.cpf = (String) b.get("cpf");
        }
        a.marketingEnabled = Boolean.TRUE.equals(b.get("marketingEnabled"));
        a.status = "Active";
        Map<String, Object> p = addProfile(a, (String) b.get("profileName"), avatarId(b.get("profilePicture")), true);
        p.put("birthday", b.get("birthday"));
        if (b.get("showSubtitles") != null) {
            p.put("showSubtitles", b.get("showSubtitles"));
        }
        if (b.get("audioPreferences") != null) {
            p.put("audioPreferences", b.get("audioPreferences"));
        }
        return tokens(s, a, (String) p.get("id"), "active");
    }

    /** A new session for the account, answered as the program's AuthResponse. */
    private static Map<String, Object> tokens(MobileApiServer s, Account a, String profileId, String status) {
        String token = UUID.randomUUID().toString();
        sessions(s).put(token, new Session(a, profileId));
        List<Map<String, Object>> tokens = new ArrayList<>();
        tokens.add(token("AuthorizationJWT", token));
        tokens.add(token("UserAccount", a.externalId));
        if (profileId != null) {
            tokens.add(token("UserProfile", profileId));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("tokens", tokens);
        return answer;
    }

    private static Map<String, Object> token(String type, String value) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("accountCreated", true);
        // No token carries an expiration date; a session stays in sessions until DELETE
        // authentication or endAllSessions removes it, and a refresh adds a new one without
        // dropping the old.
        t.put("expirationDate", null);
        t.put("refreshable", "AuthorizationJWT".equals(type));
        t.put("type", type);
        t.put("value", value);
        return t;
    }

    private static List<Map<String, Object>> providers(String filter) {
        SignInServer signIn = SignInServer.running();
        String base = System.getProperty(SignInServer.BASE_PROPERTY, "https://127.0.0.1");
        List<Map<String, Object>> list = new ArrayList<>();
        if ("convidados".equals(filter)) {
            list.add(provider("Convidado Um", "convidado-um", base, signIn));
        } else {
            list.add(provider("Operadora Um", "operadora-um", base, signIn));
            Map<String, Object> migrated = provider("Operadora Dois", "operadora-dois", base, signIn);
            migrated.put("isMigrated", true);
            list.add(migrated);
        }
        return list;
    }

    private static Map<String, Object> provider(String name, String idp, String base, SignInServer signIn) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("description", name);
        p.put("idpShortName", idp);
        p.put("loginUrl", signIn != null ? signIn.toolboxLoginUrl(idp, TOOLBOX_RETURN)
                : base + "/toolbox/login?idp=" + idp + "&return=" + TOOLBOX_RETURN);
        p.put("logoUrl", "https://img.jalvenex.example/providers/" + idp + ".png");
        p.put("isMigrated", false);
        return p;
    }

    // ----- account, profiles, devices

    private static Map<String, Object> account(Session session) {
        Account a = session.account;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("externalId", a.externalId);
        m.put("deviceId", null);
        m.put("isPinEnabled", a.pin != null);
        m.put("name", a.name);
        m.put("email", a.email);
        m.put("isMarketingEnabled", a.marketingEnabled);
        m.put("ageRating", a.ageRating);
        m.put("maxProfilesPerAccount", a.maxProfiles);
        List<Map<String, Object>> profiles = new ArrayList<>();
        for (Map<String, Object> p : a.profiles) {
            Map<String, Object> copy = new LinkedHashMap<>(p);
            copy.put("isCurrent", p.get("id").equals(session.profileId));
            profiles.add(copy);
        }
        m.put("profiles", profiles);
        m.put("status", "created".equals(a.status) ? null : a.status);
        m.put("alert", a.alert);
        m.put("authProvider", a.authProvider);
        // the rentals the content routes keep
        m.put("entitlements", new ArrayList<>(ContentRoutes.entitlements(MobileApiServer.running())));
        m.put("isAuthProviderMigrated", false);
        return m;
    }

    private static String currentProfile(Account a) {
        return a.profiles.isEmpty() ? null : (String) a.profiles.get(0).get("id");
    }

    static Map<String, Object> profile(Account a, String id) {
        for (Map<String, Object> p : a.profiles) {
            if (p.get("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static void update(Map<String, Object> p, Map<?, ?> body) {
        for (String key : new String[] {"name", "birthday", "email", "kidMode", "showSubtitles", "audioPreferences"}) {
            if (body.get(key) != null) {
                p.put(key, body.get(key));
            }
        }
        if (body.get("profilePicture") != null) {
            p.put("avatarUrl", "https://img.jalvenex.example/avatars/" + avatarId(body.get("profilePicture")) + ".png");
        }
    }

    private static int avatarId(Object picture) {
        if (picture instanceof Number) {
            return ((Number) picture).intValue();
        }
        try {
            return picture == null ? 1 : Integer.parseInt(picture.toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static List<Map<String, Object>> avatars() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] titles = {"Sol", "Lua", "Estrela", "Cometa"};
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", i + 1);
            a.put("title", titles[i]);
            a.put("icon", "https://img.jalvenex.example/avatars/" + (i + 1) + ".png");
            list.add(a);
        }
        return list;
    }

    private static Map<String, Object> device(Account a, String name, String type) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", UUID.randomUUID().toString());
        d.put("name", name);
        d.put("type", type);
        registered(d, System.currentTimeMillis());
        a.devices.add(d);
        return d;
    }

    /** A device may be removed from the account this long after its registration. */
    private static final long REMOVABLE_AFTER_MS = 30L * 24 * 60 * 60 * 1000;

    /** Registered at this time (ms); removable from the date given in seconds. */
    private static Map<String, Object> registered(Map<String, Object> d, long at) {
        d.put("registrationDate", at);
        d.put("unregistrationDate", (at + REMOVABLE_AFTER_MS) / 1000);
        return d;
    }

    private static Map<String, Object> deviceById(Account a, String id) {
        for (Map<String, Object> d : a.devices) {
            if (d.get("id").equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, Object> devices(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("maxRegistered", 5);
        m.put("registerEnabled", a.devices.size() < 5);
        m.put("unregisterEnabled", true);
        m.put("devices", new ArrayList<>(a.devices));
        return m;
    }

    // ----- sessions, PIN tokens and answers

    interface SessionHandler {
        Object answer(Session session);
    }

    private static String bearer(MobileApiServer.Request r) {
        String h = r.header("Authorization");
        return h == null ? null : h.replaceFirst("(?i)^Bearer ", "");
    }

    private static Session session(MobileApiServer s, MobileApiServer.Request r) {
        String token = bearer(r);
        return token == null ? null : sessions(s).get(token);
    }

    private static Object withSession(MobileApiServer s, MobileApiServer.Request r, SessionHandler h) {
        Session session = session(s, r);
        return session == null ? unauthorized() : h.answer(session);
    }

    /** A change that the account's PIN guards: the X-Pin-Token of a PIN validation of this account is used up. */
    private static Object withPin(MobileApiServer s, MobileApiServer.Request r, SessionHandler h) {
        return withSession(s, r, session -> {
            String token = r.header("X-Pin-Token");
            if (token == null || pinTokens(s).get(token) != session.account) {
                return error(403, "PIN necessário", "Confirme o PIN para continuar.", null);
            }
            pinTokens(s).remove(token);
            return h.answer(session);
        });
    }

    /** Ends every session at once, as when the API expires them. */
    public static void endAllSessions(MobileApiServer s) {
        sessions(s).clear();
    }

    private static MobileApiServer.Reply empty() {
        return new MobileApiServer.Reply(204, "", "application/json");
    }

    private static MobileApiServer.Reply unauthorized() {
        return error(401, "Sessão expirada", "Entre de novo.", null);
    }

    private static MobileApiServer.Reply error(int status, String title, String message, String accountStatus) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("title", title);
        e.put("message", message);
        if (accountStatus != null) {
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("accountStatus", accountStatus);
            e.put("errorDetails", details);
        }
        return new MobileApiServer.Reply(status, new com.google.gson.Gson().toJson(e), "application/json");
    }
}
