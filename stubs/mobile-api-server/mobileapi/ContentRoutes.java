// Stand-in routes of the mobile API for the content screens: pages and their tracks (with paging and order; the films, the series and the help page that the menu offers), search over a small catalogue, movie detail, entitlements and rental cancellation, bookmarks, ratings, the user tracks (my list) and the watch history, all kept in the server's data store.
package mobileapi;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ContentRoutes {

    /** Items a track page holds; the rest comes through its paging link. */
    static final int PAGE_SIZE = 3;

    private ContentRoutes() {
    }

    static void register(MobileApiServer s) {
        s.data.put("movies", catalogue());
        s.data.put("help", new CopyOnWriteArrayList<>(Arrays.asList(
                "Para assistir, entre com sua conta e escolha um perfil.",
                "Títulos com o botão Baixar podem ser vistos sem internet.")));
        s.data.put("bookmarks", new CopyOnWriteArrayList<Integer>());
        s.data.put("ratings", new LinkedHashMap<Integer, Double>());
        s.data.put("watchHistory", new LinkedHashMap<Integer, Map<String, Object>>());
        s.data.put("entitlements", new CopyOnWriteArrayList<Map<String, Object>>());
        // the profile's state when the stand-in starts: two movies in the list, five watched, one rented
        bookmarks(s).addAll(Arrays.asList(110, 105));
        watch(s, 102, 3000, 6000);
        watch(s, 104, 600, 6000);
        watch(s, 107, 5400, 6000);
        watch(s, 109, 1200, 6000);
        watch(s, 112, 300, 6000);
        rent(s, 103);
        s.route("GET", "pages", r -> page(s, r.query.get("id"), r.query.get("order_by")));
        s.route("GET", "paging", r -> paging(s, r));
        s.route("GET", "search", r -> search(s, r.query.get("term")));
        s.route("GET", "movies", r -> {
            Map<String, Object> movie = movieByPath(s, r.query.get("path"));
            return movie == null ? notFound("Filme não encontrado") : movie;
        });
        s.route("GET", "account/profile/bookmarks", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Integer id : bookmarks(s)) {
                out.add(map("movieId", id));
            }
            return out;
        });
        s.route("PATCH", "account/profile/bookmarks/{movieId}", r -> {
            int id = Integer.parseInt(r.params.get("movieId"));
            if (movie(s, id) == null) {
                return notFound("Filme não encontrado");
            }
            if (!bookmarks(s).contains(id)) {
                bookmarks(s).add(0, id);
            }
            return empty();
        });
        s.route("DELETE", "account/profile/bookmarks/{movieId}", r -> {
            bookmarks(s).remove(Integer.valueOf(r.params.get("movieId")));
            return empty();
        });
        s.route("GET", "account/profile/ratings", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            ratings(s).forEach((id, value) -> out.add(map("movieId", id, "rating", value)));
            return out;
        });
        s.route("PATCH", "account/profile/ratings/{movieId}", r -> {
            int id = Integer.parseInt(r.params.get("movieId"));
            Object body = r.json();
            if (movie(s, id) == null || !(body instanceof Map) || !(((Map<?, ?>) body).get("rating") instanceof Number)) {
                return new MobileApiServer.Reply(400, "{\"title\":\"Avaliação inválida\"}", "application/json");
            }
            ratings(s).put(id, ((Number) ((Map<?, ?>) body).get("rating")).doubleValue());
            return empty();
        });
        s.route("GET", "account/profile/watched", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            watched(s).forEach((id, w) -> out.add(map("movieId", id, "position", w.get("position"))));
            return out;
        });
        s.route("GET", "account/profile/watched/list", r -> history(s, 1));
        s.route("GET", "watched-list", r -> history(s, Integer.parseInt(r.query.getOrDefault("page", "1"))));
        s.route("DELETE", "account/profile/watched/list", r -> {
            watched(s).clear();
            return empty();
        });
        s.route("DELETE", "account/profile/watched/{id}", r -> {
            return watched(s).remove(Integer.valueOf(r.params.get("id"))) == null ? notFound("Item não encontrado") : empty();
        });
        s.route("GET", "account/profile/user-tracks", r -> userTracks(s));
        // a rental can be cancelled while it has not been played; a requested cancellation is in progress
        s.route("GET", "account/entitlement/{movieId}/cancellation", r -> {
            Map<String, Object> e = entitlement(s, r.params.get("movieId"));
            if (e != null && Boolean.TRUE.equals(e.get("cancellationRequested"))) {
                return new MobileApiServer.Reply(409, "{\"title\":\"Cancelamento em andamento\"}", "application/json");
            }
            return e != null && !Boolean.TRUE.equals(e.get("isActivated")) ? empty()
                    : new MobileApiServer.Reply(422, "{\"title\":\"Cancelamento indisponível\"}", "application/json");
        });
        s.route("POST", "account/entitlement/{movieId}/cancellation", r -> {
            Map<String, Object> e = entitlement(s, r.params.get("movieId"));
            if (e == null || Boolean.TRUE.equals(e.get("isActivated")) || Boolean.TRUE.equals(e.get("cancellationRequested"))) {
                return new MobileApiServer.Reply(422, "{\"title\":\"Cancelamento indisponível\",\"message\":\"Este aluguel não pode ser cancelado.\"}", "application/json");
            }
            e.put("cancellationRequested", true);
            e.put("statusMessage", "Cancelamento solicitado");
            return map("title", "Aluguel cancelado", "message", "O valor será estornado.");
        });
    }

    // ---- the store ----

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> movies(MobileApiServer s) {
        return (List<Map<String, Object>>) s.data.get("movies");
    }

    /** The bookmarked movie ids, newest first. */
    @SuppressWarnings("unchecked")
    public static List<Integer> bookmarks(MobileApiServer s) {
        return (List<Integer>) s.data.get("bookmarks");
    }

    /** The profile's ratings by movie id. */
    @SuppressWarnings("unchecked")
    public static Map<Integer, Double> ratings(MobileApiServer s) {
        return (Map<Integer, Double>) s.data.get("ratings");
    }

    /** The watched movies by id, in watch order: position (s), duration (s), lastWatchedDate (s). */
    @SuppressWarnings("unchecked")
    public static Map<Integer, Map<String, Object>> watched(MobileApiServer s) {
        return (Map<Integer, Map<String, Object>>) s.data.get("watchHistory");
    }

    /** The account's entitlements (rentals): itemId, isActivated, statusMessage, expirationDate, firstPlayMessage. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> entitlements(MobileApiServer s) {
        return (List<Map<String, Object>>) s.data.get("entitlements");
    }

    /** Records that a movie was watched up to position (seconds). */
    public static void watch(MobileApiServer s, int movieId, int position, int duration) {
        watched(s).remove(movieId);
        watched(s).put(movieId, map("position", position, "duration", duration, "lastWatchedDate", System.currentTimeMillis() / 1000));
    }

    /** Rents a movie: an entitlement that is not activated until its first play. */
    public static void rent(MobileApiServer s, int movieId) {
        entitlements(s).add(map("itemId", String.valueOf(movieId), "isActivated", false,
                "statusMessage", "Alugado", "expirationDate", System.currentTimeMillis() / 1000 + 48 * 3600,
                "firstPlayMessage", "Você tem 48 horas para assistir depois do primeiro play."));
    }

    public static Map<String, Object> movie(MobileApiServer s, int id) {
        for (Map<String, Object> m : movies(s)) {
            if (((Number) m.get("id")).intValue() == id) {
                return m;
            }
        }
        return null;
    }

    static Map<String, Object> movieByPath(MobileApiServer s, String path) {
        for (Map<String, Object> m : movies(s)) {
            if (m.get("path").equals(path)) {
                return detail(s, m);
            }
        }
        return null;
    }

    static Map<String, Object> entitlement(MobileApiServer s, String movieId) {
        for (Map<String, Object> e : entitlements(s)) {
            if (movieId.equals(e.get("itemId"))) {
                return e;
            }
        }
        return null;
    }

    // ---- pages ----

    static Object page(MobileApiServer s, String path, String orderBy) {
        if (path == null) {
            return notFound("Página não encontrada");
        }
        Object policy = AccountRoutes.policyPage(s, path);
        if (policy != null) {
            return policy;
        }
        if (path.equals("/")) {
            return home(s);
        }
        if (path.equals("/ajuda")) {
            return help(s);
        }
        // "/filmes", "/series", "/acao/g", "/filmes/acao", "/genero/acao", "/genero/todos/acao", "/subgenero/acao", "/name/ana-lima"
        String[] parts = path.replaceAll("^/|/$", "").split("/");
        String key = null;
        String kind = "genre";
        if (parts.length == 1 && KINDS.containsKey(parts[0])) {
            key = parts[0];
        } else if (parts.length == 2 && parts[1].equals("g")) {
            key = parts[0];
        } else if (parts.length == 2 && (parts[0].equals("filmes") || parts[0].equals("genero") || parts[0].equals("subgenero"))) {
            key = parts[1];
        } else if (parts.length == 3 && parts[0].equals("genero") && parts[1].equals("todos")) {
            key = parts[2];
        } else if (parts.length == 2 && parts[0].equals("name")) {
            key = parts[1];
            kind = "person";
        }
        String name = key == null ? null : kind.equals("person") ? personName(s, key) : GENRES.getOrDefault(key, KINDS.get(key));
        if (name == null) {
            return notFound("Página não encontrada");
        }
        List<Map<String, Object>> all = kind.equals("person") ? withPerson(s, key) : inGenre(s, key);
        sort(all, orderBy);
        Map<String, Object> list = list(all, 1, "/paging?" + kind + "=" + key + (orderBy == null ? "" : "&order_by=" + orderBy));
        // a cinelist page is one list, which the grid pages through
        List<Object> entries = new ArrayList<>();
        entries.add(entry("Poster Standard 2:3", name, list, null, 2));
        String description = KINDS.containsKey(key) ? name + " do catálogo." : "Filmes de " + name.toLowerCase(Locale.ROOT) + ".";
        return map("id", path, "name", name, "description", description, "template", "Cinelist", "entries", entries);
    }

    /** The help page: its topics (kept in the store) as text headings, and the stream limit of the account. */
    @SuppressWarnings("unchecked")
    static Object help(MobileApiServer s) {
        List<Object> entries = new ArrayList<>();
        entries.add(entry("Text Heading", null, null, "Central de ajuda", 60));
        for (String topic : (List<String>) s.data.get("help")) {
            entries.add(entry("Text Heading", null, null, topic, 60 + entries.size()));
        }
        entries.add(entry("Text Heading", null, null, "Sua conta assiste em até " + s.data.get("maxStreams") + " telas ao mesmo tempo.", 60 + entries.size()));
        return map("id", "/ajuda", "name", "Ajuda", "template", "Generic", "entries", entries);
    }

    static Object home(MobileApiServer s) {
        List<Map<String, Object>> all = new ArrayList<>(movies(s));
        sort(all, "latest-release");
        List<Object> entries = new ArrayList<>();
        entries.add(entry("Hero Full", "Destaques", map("items", items(all.subList(0, 3))), null, 10));
        entries.add(entry("Text Heading", null, null, "Bem-vindo ao Jalvenex", 11));
        entries.add(entry("Poster Standard 2:3", "Lançamentos", list(all, 1, "/paging?track=lancamentos"), null, 12));
        List<Map<String, Object>> keep = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> w : watched(s).entrySet()) {
            Map<String, Object> item = item(movie(s, w.getKey()));
            item.put("percentWatched", percent(w.getValue()));
            keep.add(0, item);
        }
        entries.add(entry("MyList 16:9", "Continue assistindo", map("items", keep), null, 13));
        entries.add(entry("Block 4:3", "Clássicos", map("items", items(inGenre(s, "drama"))), null, 14));
        Map<String, Object> editorial = entry("Editorial Image", "Festival de inverno", null, null, 15);
        editorial.put("imageUrl", "https://img.jalvenex.example/editorial/inverno.jpg");
        entries.add(editorial);
        List<Map<String, Object>> genres = new ArrayList<>();
        GENRES.forEach((key, name) -> genres.add(map("name", name, "path", "/genero/" + key)));
        entries.add(entry("Sub Genres", "Gêneros", map("items", genres), null, 16));
        List<Map<String, Object>> people = new ArrayList<>();
        for (String person : Arrays.asList("Ana Lima", "Bruno Costa", "Carla Dias")) {
            people.add(map("name", person, "path", "/name/" + slug(person), "imageUrl", "https://img.jalvenex.example/people/" + slug(person) + ".jpg"));
        }
        entries.add(entry("Cast", "Elenco", map("items", people), null, 17));
        List<Map<String, Object>> extras = new ArrayList<>();
        for (Map<String, Object> m : all.subList(0, 2)) {
            extras.add(map("name", "Trailer: " + m.get("title"), "path", m.get("trailerPath"), "imageUrl", m.get("imageUrl")));
        }
        entries.add(entry("Extras 16:9", "Trailers", map("items", extras), null, 18));
        return map("id", "/", "name", "Início", "template", "Generic", "entries", entries);
    }

    /** A further page of a track or of a genre list: "paging?track=…|genre=…|person=…&order_by=…&page=n". */
    static Object paging(MobileApiServer s, MobileApiServer.Request r) {
        int page = Integer.parseInt(r.query.getOrDefault("page", "2"));
        String orderBy = r.query.get("order_by");
        List<Map<String, Object>> all;
        String base;
        if (r.query.containsKey("genre")) {
            all = inGenre(s, r.query.get("genre"));
            base = "/paging?genre=" + r.query.get("genre");
        } else if (r.query.containsKey("person")) {
            all = withPerson(s, r.query.get("person"));
            base = "/paging?person=" + r.query.get("person");
        } else if ("lancamentos".equals(r.query.get("track"))) {
            all = new ArrayList<>(movies(s));
            orderBy = "latest-release";
            base = "/paging?track=lancamentos";
        } else {
            return notFound("Lista não encontrada");
        }
        sort(all, orderBy);
        if (r.query.containsKey("order_by")) {
            base += "&order_by=" + orderBy;
        }
        return map("list", list(all, page, base));
    }

    /** The user tracks (my list): the bookmarked movies. */
    static Object userTracks(MobileApiServer s) {
        List<Map<String, Object>> marked = new ArrayList<>();
        for (Integer id : bookmarks(s)) {
            Map<String, Object> m = movie(s, id);
            if (m != null) {
                marked.add(item(m));
            }
        }
        List<Object> entries = new ArrayList<>();
        entries.add(entry("Poster Standard 2:3", "Minha lista", map("path", UserListRoutes.BOOKMARKS, "items", marked), null, 30));
        return map("id", "/minha-lista", "name", "Minha lista", "template", "UserList", "entries", entries);
    }

    static Object search(MobileApiServer s, String term) {
        String t = fold(term == null ? "" : term.trim());
        List<Map<String, Object>> found = new ArrayList<>();
        if (!t.isEmpty()) {
            for (Map<String, Object> m : movies(s)) {
                StringBuilder text = new StringBuilder(fold((String) m.get("title")));
                for (Object person : (List<?>) m.get("people")) {
                    text.append(' ').append(fold((String) person));
                }
                if (text.toString().contains(t)) {
                    found.add(item(m));
                }
            }
        }
        List<Object> entries = new ArrayList<>();
        if (!found.isEmpty()) {
            entries.add(entry("Poster Standard 2:3", "Filmes", map("items", found), null, 40));
        }
        return map("entries", entries);
    }

    static Object history(MobileApiServer s, int page) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> w : watched(s).entrySet()) {
            Map<String, Object> m = movie(s, w.getKey());
            items.add(0, map("id", m.get("id"), "name", m.get("title"), "imageUrl", m.get("imageUrl"), "path", m.get("path"),
                    "classification", m.get("classificationCode"), "lastWatchedDate", w.getValue().get("lastWatchedDate"),
                    "percentWatched", percent(w.getValue())));
        }
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        int to = Math.min(from + PAGE_SIZE, items.size());
        Map<String, Object> paging = to < items.size() ? map("next", "/watched-list?page=" + (page + 1)) : null;
        return map("items", new ArrayList<>(items.subList(from, to)), "paging", paging);
    }

    // ---- shapes ----

    static Map<String, Object> entry(String template, String title, Map<String, Object> list, String text, int trackId) {
        return map("template", template, "title", title, "list", list, "text", text, "trackId", trackId);
    }

    static Map<String, Object> list(List<Map<String, Object>> all, int page, String base) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        String next = to < all.size() ? base + "&page=" + (page + 1) : null;
        return map("items", items(all.subList(from, to)), "paging", map("next", next));
    }

    static List<Map<String, Object>> items(List<Map<String, Object>> movies) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : movies) {
            out.add(item(m));
        }
        return out;
    }

    static Map<String, Object> item(Map<String, Object> m) {
        return map("id", m.get("id"), "name", m.get("title"), "imageUrl", m.get("imageUrl"), "path", m.get("path"),
                "classification", m.get("classificationCode"), "comingSoon", false);
    }

    static Map<String, Object> detail(MobileApiServer s, Map<String, Object> m) {
        Map<String, Object> d = new LinkedHashMap<>(m);
        d.remove("people");
        d.remove("added");
        d.remove("kind");
        List<Map<String, Object>> genres = new ArrayList<>();
        for (Object g : (List<?>) m.get("genres")) {
            genres.add(map("name", GENRES.get(g), "path", "/genero/" + g));
        }
        d.put("genres", genres);
        List<Object> people = new ArrayList<>((List<?>) m.get("people"));
        d.put("director", map("name", people.get(0), "path", "/name/" + slug((String) people.get(0))));
        List<Map<String, Object>> cast = new ArrayList<>();
        for (Object person : people.subList(1, people.size())) {
            cast.add(map("name", person, "path", "/name/" + slug((String) person)));
        }
        d.put("cast", cast);
        // the average over the stand-in's base votes and this profile's rating
        int votes = ((Number) m.get("totalUserRatings")).intValue();
        double sum = ((Number) m.get("averageUserRating")).doubleValue() * votes;
        Double mine = ratings(s).get(((Number) m.get("id")).intValue());
        if (mine != null) {
            votes++;
            sum += mine;
        }
        d.put("totalUserRatings", votes);
        d.put("averageUserRating", votes == 0 ? 0 : sum / votes);
        Map<String, Object> e = entitlement(s, String.valueOf(m.get("id")));
        d.put("offer", map("ownership", e != null ? "Rent" : "Subscription", "type", m.get("offerType")));
        List<Object> entries = new ArrayList<>();
        List<Map<String, Object>> related = inGenre(s, (String) ((List<?>) m.get("genres")).get(0));
        related.remove(m);
        entries.add(entry("Poster Standard 2:3", "Relacionados", map("items", items(related)), null, 50));
        d.put("entries", entries);
        return d;
    }

    static double percent(Map<String, Object> w) {
        double duration = ((Number) w.get("duration")).doubleValue();
        return duration <= 0 ? 0 : Math.min(1, ((Number) w.get("position")).doubleValue() / duration);
    }

    /** The titles of a genre, or of a kind ("filmes", "series"). */
    static List<Map<String, Object>> inGenre(MobileApiServer s, String genre) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : movies(s)) {
            if (((List<?>) m.get("genres")).contains(genre) || genre.equals(m.get("kind"))) {
                out.add(m);
            }
        }
        return out;
    }

    static List<Map<String, Object>> withPerson(MobileApiServer s, String person) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : movies(s)) {
            for (Object p : (List<?>) m.get("people")) {
                if (slug((String) p).equals(person)) {
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    static String personName(MobileApiServer s, String key) {
        for (Map<String, Object> m : movies(s)) {
            for (Object p : (List<?>) m.get("people")) {
                if (slug((String) p).equals(key)) {
                    return (String) p;
                }
            }
        }
        return null;
    }

    /** The order values of the program's OrderBy: a-z, z-a, latest-release, latest-added, oldest-release; none keeps the catalogue order. */
    static void sort(List<Map<String, Object>> movies, String orderBy) {
        Comparator<Map<String, Object>> byTitle = Comparator.comparing(m -> fold((String) m.get("title")));
        Comparator<Map<String, Object>> byYear = Comparator.comparing(m -> ((Number) m.get("releaseYear")).intValue());
        Comparator<Map<String, Object>> byAdded = Comparator.comparing(m -> ((Number) m.get("added")).intValue());
        if ("a-z".equals(orderBy)) {
            movies.sort(byTitle);
        } else if ("z-a".equals(orderBy)) {
            movies.sort(byTitle.reversed());
        } else if ("latest-release".equals(orderBy)) {
            movies.sort(byYear.reversed().thenComparing(byTitle));
        } else if ("oldest-release".equals(orderBy)) {
            movies.sort(byYear.thenComparing(byTitle));
        } else if ("latest-added".equals(orderBy)) {
            movies.sort(byAdded.reversed());
        }
    }

    static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static String slug(String text) {
        return fold(text).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    static MobileApiServer.Reply notFound(String title) {
        return new MobileApiServer.Reply(404, "{\"title\":\"" + title + "\",\"message\":\"Tente novamente mais tarde.\"}", "application/json");
    }

    /** A change done: 200 with an empty body, which the program's calls that return nothing read as done. */
    static MobileApiServer.Reply empty() {
        return new MobileApiServer.Reply(200, "", "application/json");
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    static final Map<String, String> GENRES = new LinkedHashMap<>();

    static {
        GENRES.put("acao", "Ação");
        GENRES.put("comedia", "Comédia");
        GENRES.put("drama", "Drama");
        GENRES.put("ficcao", "Ficção científica");
    }

    /** The catalogue's kinds of title, as their menu pages name them. */
    static final Map<String, String> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("filmes", "Filmes");
        KINDS.put("series", "Séries");
    }

    /** The series of the catalogue; the rest are films. */
    static final List<Integer> SERIES = Arrays.asList(109, 112);

    /** The films whose rights allow downloads. */
    static final List<Integer> DOWNLOADABLE = Arrays.asList(101, 104, 106, 110);

    // id, title, year, order added, classification, genres, director then cast
    private static List<Map<String, Object>> catalogue() {
        Object[][] rows = {
                {101, "Rota de Fuga", 2021, 3, "CLASSIND-14", "acao", "Ana Lima", "Bruno Costa"},
                {102, "O Último Verão", 2019, 1, "CLASSIND-12", "drama", "Carla Dias", "Ana Lima"},
                {103, "Tempestade Vermelha", 2022, 7, "CLASSIND-16", "acao", "Bruno Costa", "Eva Souza"},
                {104, "Amigos de Infância", 2018, 2, "CLASSIND-LI", "comedia", "Davi Rocha", "Carla Dias"},
                {105, "Além das Estrelas", 2023, 9, "CLASSIND-10", "ficcao", "Eva Souza", "Bruno Costa"},
                {106, "Casa de Praia", 2020, 4, "CLASSIND-LI", "comedia", "Ana Lima", "Davi Rocha"},
                {107, "Sombras do Passado", 2017, 5, "CLASSIND-18", "drama", "Carla Dias", "Eva Souza"},
                {108, "Operação Aurora", 2024, 10, "CLASSIND-14", "acao", "Davi Rocha", "Ana Lima"},
                {109, "Planeta Azul", 2016, 6, "CLASSIND-LI", "ficcao", "Bruno Costa", "Carla Dias"},
                {110, "Noite de Estreia", 2021, 8, "CLASSIND-12", "comedia", "Eva Souza", "Davi Rocha"},
                {111, "Fronteira", 2015, 11, "CLASSIND-16", "acao", "Carla Dias", "Bruno Costa"},
                {112, "Cartas ao Mar", 2022, 12, "CLASSIND-10", "drama", "Ana Lima", "Eva Souza"},
        };
        List<Map<String, Object>> movies = new ArrayList<>();
        for (Object[] row : rows) {
            String title = (String) row[1];
            String slug = slug(title);
            Map<String, Object> m = map("id", row[0], "name", slug, "title", title,
                    "description", "Sinopse de " + title + ".", "totalUserRatings", 10, "contextualTitle", null,
                    "comingSoon", false, "genres", new ArrayList<>(Arrays.asList((String) row[5])),
                    "releaseYear", row[2], "averageUserRating", 4.0, "headerImageUrl", "https://img.jalvenex.example/header/" + slug + ".jpg",
                    "advisoryText", "Violência", "countries", "Brasil", "classificationCode", row[4],
                    "classificationTitle", "Classificação indicativa", "length", "1h 40min",
                    "availableUntil", null, "trailerPath", "/watch/" + (1000 + (Integer) row[0]),
                    "shareUrl", "https://www.jalvenex.example/filme/" + slug, "errorReportUrl", "https://ajuda.jalvenex.example/erro",
                    "moviePath", "/watch/" + row[0] + "&isMovie=true", "daysTrial", null, "isDownloadAvailable", DOWNLOADABLE.contains(row[0]),
                    "path", "/filme/" + slug + "-" + row[0], "imageUrl", "https://img.jalvenex.example/poster/" + slug + ".jpg",
                    "posterOriginalImageUrl", "https://img.jalvenex.example/poster/original/" + slug + ".jpg",
                    "kind", SERIES.contains(row[0]) ? "series" : "filmes",
                    "offerType", "SVOD", "people", Arrays.asList(row[6], row[7]), "added", row[3]);
            movies.add(m);
        }
        return movies;
    }
}
