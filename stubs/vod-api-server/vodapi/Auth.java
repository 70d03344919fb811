// Stand-in for the vod auth service (OAuth login page, code exchange, SSO, providers, profile pages): accounts and tokens of the stand-in server.
package vodapi;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Auth {

    static Object answer(VodApiServer s, HttpExchange ex, String path, Map<String, String> q) {
        switch (path) {
            case "/oauth/authorize/":
                return new VodApiServer.Reply(200, "<html><body><form method=\"post\" action=\"/oauth/login/\">"
                        + "<input name=\"email\"><input name=\"password\" type=\"password\">"
                        + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + q.get("redirect_uri") + "\">"
                        + "<input type=\"hidden\" name=\"duid\" value=\"" + q.get("duid") + "\">"
                        + "<button>Entrar</button></form></body></html>", "text/html");
            case "/oauth/login/": {
                String code = s.login(q.get("email"), q.get("password"));
                if (code == null) {
                    return new VodApiServer.Reply(401, "<html><body>E-mail ou senha incorretos.</body></html>", "text/html");
                }
                if (q.get("duid") != null && !q.get("duid").isEmpty()) {
                    s.sso.put(q.get("duid"), s.codes.get(code));
                }
                ex.getResponseHeaders().set("Location", q.get("redirect_uri") + "/?code=" + code);
                return new VodApiServer.Reply(302, "", "text/html");
            }
            case "/oauth/token/": {
                VodApiServer.Account a = s.codes.remove(q.get("code"));
                return a == null ? new VodApiServer.Reply(400, "{\"error\":\"invalid_grant\"}", "application/json") : user(s, a);
            }
            case "/oauth/sso/login/": {
                VodApiServer.Account a = s.sso.get(q.get("duid"));
                return a == null ? new LinkedHashMap<>() : user(s, a);
            }
            case "/oauth/sso/logout/": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("success", s.sso.remove(q.get("duid")) != null);
                m.put("message", "ok");
                return m;
            }
            case "/oauth/autorizadores/": {
                List<Map<String, Object>> out = new ArrayList<>();
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", 1);
                p.put("name", "Operadora Um");
                p.put("slug", "operadora-um");
                p.put("whiteImage", VodApiServer.BASE + "/img/operadora-um.png");
                out.add(p);
                return out;
            }
            case "/oauth/relacionados/": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("count", 0);
                m.put("results", new ArrayList<>());
                return m;
            }
            default:
                return null;
        }
    }

    /**
     * The profile pages (perfis/change_profile/, edit_profile/, new_profile/) for the user of the token: the
     * account's profile to choose; the choice (a POST to the same page) sends the browser back with a code.
     */
    static Object profiles(VodApiServer s, HttpExchange ex, String method, Map<String, String> q) {
        VodApiServer.Session session = s.session(q.get("token"));
        if (session == null) {
            return new VodApiServer.Reply(401, "<html><body>Sessão expirada.</body></html>", "text/html");
        }
        VodApiServer.Account a = session.account;
        if ("POST".equals(method)) {
            ex.getResponseHeaders().set("Location", q.get("redirect_uri") + "/?code=" + s.login(a.email, a.password));
            return new VodApiServer.Reply(302, "", "text/html");
        }
        return new VodApiServer.Reply(200, "<html><body><form method=\"post\">"
                + "<button name=\"peid\" value=\"peid-" + a.email.hashCode() + "\">" + a.name + "</button></form></body></html>", "text/html");
    }

    /** The user answer: token, user and profiles, product, and the authorizer (none for a trial account). */
    private static Map<String, Object> user(VodApiServer s, VodApiServer.Account a) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", 1);
        profile.put("peid", "peid-" + a.email.hashCode());
        profile.put("nome", a.name);
        profile.put("primeiro_nome", a.name);
        profile.put("email", a.email);
        profile.put("avatar", VodApiServer.BASE + "/img/avatar.png");
        profile.put("principal", true);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("ueid", "ueid-" + a.email.hashCode());
        user.put("nome", a.name);
        user.put("email", a.email);
        user.put("profile", profile);
        List<Object> profiles = new ArrayList<>();
        profiles.add(profile);
        user.put("profiles", profiles);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("nome", "Quarerio");
        product.put("perfis_permitidos", 4);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token_type", "bearer");
        m.put("access_token", s.newToken(a));
        m.put("expires_in", 3600);
        m.put("usuario", user);
        m.put("produto", product);
        m.put("pacotes", new ArrayList<>());
        if (a.authorizer != null) {
            Map<String, Object> aut = new LinkedHashMap<>();
            aut.put("id", 1);
            aut.put("nome", a.authorizer);
            aut.put("slug", "operadora-um");
            aut.put("imagem_branca", VodApiServer.BASE + "/img/operadora-um.png");
            m.put("autorizador", aut);
        }
        return m;
    }
}
