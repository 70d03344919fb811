// Stand-in routes of the mobile API for the program's start: the drawer menu, feature toggles, migration communication, log upload and the cookie-banner terms, kept in the server's data store.
package mobileapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(MobileApiServer s) {
        s.data.put("menu", menu());
        s.data.put("toggles", toggles());
        s.data.put("communication", new LinkedHashMap<String, Object>());
        s.data.put("logs", new ArrayList<Object>());
        // when the cookie terms last changed (ms); 0: the banner never shows
        s.data.put("lgpdTermsUpdatedAt", 0L);
        s.route("GET", "navigation", r -> s.data.get("menu"));
        s.route("GET", "toggles", r -> s.data.get("toggles"));
        s.route("GET", "communication/{operator_cod}", r -> communication(s).get(r.params.get("operator_cod")));
        s.route("POST", "support/send-logs", r -> {
            logs(s).add(r.json());
            return new MobileApiServer.Reply(200, "{}", "application/json");
        });
        s.route("GET", "lgpd-terms", r -> {
            Map<String, Object> terms = new LinkedHashMap<>();
            terms.put("updatedAt", s.data.get("lgpdTermsUpdatedAt"));
            return terms;
        });
    }

    /** The feature toggles the API hands out, by name (see the program's Toggle names). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toggles(MobileApiServer s) {
        return (Map<String, Object>) s.data.get("toggles");
    }

    /** The migration communication by operator code. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> communication(MobileApiServer s) {
        return (Map<String, Object>) s.data.get("communication");
    }

    /** The log reports received, in order. */
    @SuppressWarnings("unchecked")
    public static List<Object> logs(MobileApiServer s) {
        return (List<Object>) s.data.get("logs");
    }

    private static Map<String, Object> toggles() {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("downloadToGo", true);
        t.put("inApp", true);
        t.put("drasanoGeneral", false);
        t.put("drasanoUserGlobo", false);
        t.put("buttonMigrationInfo", false);
        t.put("globoplayComingSoon", false);
        t.put("globoplayReleased", false);
        t.put("jalvenexEnding", false);
        return t;
    }

    private static Map<String, Object> menu() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("menu", Arrays.asList(
                item("Início", "/", null),
                item("Filmes", "/filmes", Arrays.asList(item("Ação", "/filmes/acao", null), item("Comédia", "/filmes/comedia", null))),
                item("Séries", "/series", null),
                item("Minha lista", "/minha-lista", null),
                item("Meus downloads", "/meus-downloads", null)));
        m.put("footer", Arrays.asList(item("Ajuda", "/ajuda", null), item("Políticas", "/politicas", null)));
        m.put("account", item("Minha conta", "/minha-conta", Arrays.asList(item("Configurações", "/minha-conta", null), item("Sair", "/sign-out", null))));
        return m;
    }

    private static Map<String, Object> item(String name, String path, List<?> children) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("name", name);
        i.put("path", path);
        i.put("children", children == null ? new ArrayList<>() : children);
        return i;
    }
}
