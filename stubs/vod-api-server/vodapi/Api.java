// Stand-in for the vod API servers: the catalogue, search, user-list and device endpoints that vodapiclient calls.
package vodapi;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Api {

    private static Map<String, Object> page(List<?> results) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", results.size());
        m.put("next", null);
        m.put("previous", null);
        m.put("results", results);
        return m;
    }

    private static Map<String, Object> resp(boolean success, int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("status", status);
        m.put("friendly_message", message);
        return m;
    }

    static Object answer(VodApiServer s, HttpExchange ex, String method, String path, Map<String, String> q) {
        Catalogue c = s.catalogue;
        if (path.equals("categories.json")) {
            List<Map<String, Object>> out = new ArrayList<>();
            String slug = q.get("slug");
            for (int i = 0; i < c.genres.length; i++) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", i + 1);
                g.put("title", c.genres[i]);
                g.put("slug", java.text.Normalizer.normalize(c.genres[i], java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase());
                // a slug asked for answers that genre only
                if (slug == null || slug.isEmpty() || slug.equals(g.get("slug"))) {
                    out.add(g);
                }
            }
            return page(out);
        }
        if (path.equals("subcategories.json")) {
            return page(new ArrayList<>());
        }
        if (path.equals("tracks.json")) {
            List<Map<String, Object>> out = new ArrayList<>();
            int id = 1;
            for (String title : c.tracks.keySet()) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", id++);
                t.put("title", title);
                t.put("slug", title.toLowerCase().replace(' ', '-'));
                out.add(t);
            }
            return page(out);
        }
        if (path.startsWith("tracks/")) {
            int id = Integer.parseInt(path.substring(7, path.indexOf('.')));
            List<int[]> all = new ArrayList<>(c.tracks.values());
            if (id < 1 || id > all.size()) {
                return null;
            }
            return page(wrap(c.movies(all.get(id - 1))));
        }
        if (path.equals("featured.json")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : c.movies.subList(0, 3)) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", m.get("id"));
                f.put("background_image", m.get("background_image"));
                f.put("media", m);
                out.add(f);
            }
            return page(out);
        }
        if (path.equals("movies.json") || path.equals("medias")) {
            List<Map<String, Object>> out = new ArrayList<>();
            String ids = q.get("id_globo_videos");
            List<String> wanted = ids == null ? null : Arrays.asList(ids.split("\\|"));
            for (Map<String, Object> m : c.movies) {
                if (wanted != null && !wanted.contains(String.valueOf(m.get("id")))) {
                    continue;
                }
                if (!c.inGenres(m, q.get("categories"))) {
                    continue;
                }
                out.add(m);
            }
            return page(out);
        }
        if (path.startsWith("movies/")) {
            return c.movie(Integer.parseInt(path.substring(7, path.indexOf('.'))));
        }
        if (path.equals("related_medias")) {
            Map<String, Object> me = c.movie(Integer.parseInt(q.get("id")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : c.movies) {
                if (me != null && m != me && m.get("categories").equals(me.get("categories"))) {
                    out.add(m);
                }
            }
            Map<String, Object> r = page(new ArrayList<>());
            r.put("medias", out);
            return r;
        }
        if (path.equals("lists.json")) {
            List<Map<String, Object>> out = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, Object[]> e : c.lists.entrySet()) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("id", id++);
                l.put("slug", e.getKey());
                l.put("title", e.getValue()[0]);
                l.put("url_imagem_destaque_cropped", VodApiServer.BASE + "/img/" + e.getKey() + ".png");
                out.add(l);
            }
            return page(out);
        }
        if (path.startsWith("lists/")) {
            Object[] list = c.lists.get(path.substring(6));
            return list == null ? null : page(wrap(c.movies((int[]) list[1])));
        }
        if (path.equals("search")) {
            List<Map<String, Object>> found = c.search(q.get("q"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : found) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", m.get("id"));
                a.put("title", m.get("title"));
                out.add(a);
            }
            Map<String, Object> r = page(out);
            r.put("suggestions", new ArrayList<>());
            return r;
        }
        if (path.equals("devices_registration")) {
            return devices(s, method, q);
        }
        if (path.equals("user_info") || path.equals("language.json")) {
            Map<String, Object> lang = new LinkedHashMap<>();
            lang.put("original_audio", false);
            lang.put("subtitle", true);
            lang.put("title", "Português");
            if (path.equals("language.json")) {
                return lang;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("language", lang);
            return info;
        }
        return null;
    }

    private static List<Map<String, Object>> wrap(List<Map<String, Object>> movies) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : movies) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.get("id"));
            item.put("title", m.get("title"));
            item.put("media", m);
            out.add(item);
        }
        return out;
    }

    /** The user's devices: a token that is unknown or expired gets status 20, a full account 30. */
    private static Object devices(VodApiServer s, String method, Map<String, String> q) {
        VodApiServer.Session session = s.session(q.get("token"));
        if (session == null) {
            return "GET".equals(method) ? new ArrayList<>() : resp(false, 20, "Token inválido ou expirado.");
        }
        List<Map<String, Object>> devices = session.account.devices;
        String udid = q.get("udid");
        switch (method) {
            case "GET":
                return devices;
            case "DELETE":
                for (Map<String, Object> d : devices) {
                    if (d.get("udid").equals(udid)) {
                        devices.remove(d);
                        return resp(true, 0, "Aparelho removido.");
                    }
                }
                return resp(false, 90, "Aparelho não encontrado.");
            default:
                if (udid == null || udid.isEmpty()) {
                    return resp(false, q.get("title") == null || q.get("title").isEmpty() ? 70 : 50, "Identificador em branco.");
                }
                if (q.get("title") == null || q.get("title").isEmpty()) {
                    return resp(false, 60, "Nome em branco.");
                }
                for (Map<String, Object> d : devices) {
                    if (d.get("udid").equals(udid)) {
                        d.put("title", q.get("title"));
                        return resp(true, 0, "Aparelho atualizado.");
                    }
                }
                if ("PUT".equals(method)) {
                    return resp(false, 90, "Aparelho não encontrado.");
                }
                if (devices.size() >= VodApiServer.deviceLimit()) {
                    return resp(false, 30, "Você atingiu o limite de " + VodApiServer.deviceLimit() + " aparelhos.");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("udid", udid);
                d.put("title", q.get("title"));
                d.put("is_removable", true);
                devices.add(d);
                return resp(true, 0, "Aparelho registrado.");
        }
    }

    /** The search service: the titles found, a page of 10, with the total and page links in headers. */
    static Object search(VodApiServer s, HttpExchange ex, String path, Map<String, String> q) {
        List<Map<String, Object>> found = s.catalogue.search(q.get("q"));
        if (path.equals("suggest")) {
            List<String> out = new ArrayList<>();
            String needle = q.get("q") == null ? "" : q.get("q").toLowerCase();
            for (Map<String, Object> m : s.catalogue.movies) {
                String title = (String) m.get("title");
                for (String word : title.toLowerCase().split(" ")) {
                    if (word.length() > 3 && !needle.isEmpty() && word.charAt(0) == needle.charAt(0)) {
                        out.add(title);
                        break;
                    }
                }
            }
            return out;
        }
        if (!path.equals("search")) {
            return null;
        }
        int page = q.get("page") == null ? 1 : Integer.parseInt(q.get("page"));
        int from = Math.min((page - 1) * 10, found.size());
        int to = Math.min(from + 10, found.size());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : found.subList(from, to)) {
            Map<String, Object> r = new LinkedHashMap<>(m);
            r.put("image", m.get("card_image"));
            // the search service names the cast and directors
            r.put("cast", names(m.get("cast")));
            r.put("director", names(m.get("director")));
            out.add(r);
        }
        ex.getResponseHeaders().set("X-Total-Count", String.valueOf(found.size()));
        String self = VodApiServer.BASE + "/search/quarerio/search?q=" + q.get("q") + "&page=";
        String link = to < found.size() ? "<" + self + (page + 1) + ">; rel=\"next\"" : "";
        if (page > 1) {
            link += (link.isEmpty() ? "" : ", ") + "<" + self + (page - 1) + ">; rel=\"prev\"";
        }
        ex.getResponseHeaders().set("Link", link);
        return out;
    }

    private static List<Object> names(Object people) {
        List<Object> out = new ArrayList<>();
        for (Object p : (List<?>) people) {
            out.add(((Map<?, ?>) p).get("name"));
        }
        return out;
    }

    /** The user's lists (watch later, favourites, history); the token names the user. */
    static Object lists(VodApiServer s, HttpExchange ex, String method, String path, Map<String, String> q) {
        VodApiServer.Session session = s.session(q.get("token"));
        if (session == null) {
            return new VodApiServer.Reply(401, "{\"detail\":\"token\"}", "application/json");
        }
        VodApiServer.Account a = session.account;
        List<Integer> ids;
        if (path.equals("watch_later.json")) {
            ids = a.watchLater;
        } else if (path.equals("watch_favorite.json")) {
            ids = a.favorites;
        } else if (path.equals("watch_history.json")) {
            ids = new ArrayList<>(a.history.keySet());
        } else {
            return null;
        }
        String idText = q.get("id");
        Integer id = idText == null ? null : Integer.valueOf(idText);
        if ("POST".equals(method)) {
            if (s.catalogue.movie(id) == null) {
                return resp(false, 90, "Título não encontrado.");
            }
            if (path.equals("watch_history.json")) {
                a.history.remove(id);
                a.history.put(id, Integer.valueOf(q.get("watched_seconds")));
            } else if (!ids.contains(id)) {
                ids.add(id);
            }
            return resp(true, 0, "ok");
        }
        if ("DELETE".equals(method)) {
            if (path.equals("watch_history.json")) {
                a.history.remove(id);
            } else {
                ids.remove(id);
            }
            return resp(true, 0, "ok");
        }
        if ("minimal".equals(q.get("content_format"))) {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Integer i : ids) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", i);
                d.put("watched_seconds", a.history.containsKey(i) ? a.history.get(i) : 0);
                data.add(d);
            }
            Map<String, Object> r = page(new ArrayList<>());
            r.put("data", data);
            return r;
        }
        int[] arr = new int[ids.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = ids.get(i);
        }
        return page(s.catalogue.movies(arr));
    }
}
