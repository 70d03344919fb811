// Stand-in for the axis media-service's content (catalogue, lists, pages, app config): part of the loopback AxisMediaService.
package axismediaservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The service's own catalogue: a few movies and a show with two seasons, the lists and pages built
 * from them, the sitemap, navigation and classifications of the app config. Everything is plain
 * maps and lists that Gson writes as the media-service JSON.
 */
final class Catalogue {
    final Map<String, Map<String, Object>> items = new LinkedHashMap<>();
    final Map<String, List<String>> lists = new LinkedHashMap<>();
    final Map<String, String> listTitles = new LinkedHashMap<>();
    final List<Map<String, Object>> people = new ArrayList<>();
    private final String imageBase;
    /** Where the users' ratings are, for the items' average rating. */
    Accounts accounts;

    /**
     * The content is fixed in this stub: the constructor always builds the same four movies, one
     * trailer, a show with two seasons of three episodes in all, two people and four lists. A real
     * media service instead serves whatever content is published to it.
     */
    Catalogue(String imageBase) {
        this.imageBase = imageBase;
        movie("m1", "The Long Road", "Drama", 2019, 6300, "12", "A family crosses the country.");
        movie("m2", "Night Harbour", "Thriller", 2021, 5700, "16", "A pilot hides a secret.");
        movie("m3", "Green Valley", "Family", 2018, 5400, "L", "A summer on a farm.");
        movie("m4", "Last Light", "Drama", 2022, 6900, "18", "Two brothers and a storm.");
        trailer("t1", "m1");
        Map<String, Object> show = item("s1", "show", "Harbour Tales", "/show/s1", "Drama", 2020, 8100, "14",
                "Stories from a fishing town.");
        show.put("availableSeasonCount", 2);
        show.put("episodeCount", 3);
        season("s1-1", "s1", 1, "e1", "e2");
        season("s1-2", "s1", 2, "e3");
        person("Ana Costa", "/person/ana-costa", "actor", "Maria");
        person("Rui Lima", "/person/rui-lima", "director", null);
        list("l-featured", "Featured", "m1", "m2", "s1");
        list("l-movies", "Movies", "m1", "m2", "m3", "m4");
        list("l-shows", "Shows", "s1");
        list("l-new", "New releases", "m4", "m2", "s1", "m1", "m3");
    }

    private Map<String, Object> item(String id, String type, String title, String path, String genre, int year,
                                     int duration, String rating, String description) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("type", type);
        item.put("title", title);
        item.put("path", path);
        item.put("shortDescription", description);
        item.put("description", description);
        item.put("genres", new ArrayList<>(Collections.singletonList(genre)));
        item.put("releaseYear", year);
        item.put("duration", duration);
        Map<String, Object> classification = new LinkedHashMap<>();
        classification.put("code", rating);
        classification.put("name", rating);
        item.put("classification", classification);
        Map<String, String> images = new LinkedHashMap<>();
        for (String kind : new String[] {"tile", "poster", "wallpaper", "hero3x1", "block", "brand", "square"}) {
            images.put(kind, imageBase + "/images/" + id + "/" + kind + ".png");
        }
        item.put("images", images);
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("deliveryType", "Stream");
        offer.put("availability", "Available");
        offer.put("startDate", "2020-01-01T00:00:00Z");
        offer.put("endDate", "2030-12-31T00:00:00Z");
        item.put("offers", new ArrayList<>(Collections.singletonList(offer)));
        items.put(id, item);
        return item;
    }

    private void movie(String id, String title, String genre, int year, int duration, String rating, String description) {
        Map<String, Object> movie = item(id, "movie", title, "/movie/" + id, genre, year, duration, rating, description);
        movie.put("watchPath", "/watch/" + id);
    }

    private void trailer(String id, String movieId) {
        Map<String, Object> movie = items.get(movieId);
        Map<String, Object> trailer = item(id, "trailer", movie.get("title") + " (trailer)", "/movie/" + movieId,
                "Trailer", (Integer) movie.get("releaseYear"), 120, "L", "Trailer");
        trailer.put("subType", "MainTrailer");
        movie.put("trailerIds", Collections.singletonList(id));
    }

    private void season(String id, String showId, int number, String... episodeIds) {
        Map<String, Object> show = items.get(showId);
        Map<String, Object> season = item(id, "season", show.get("title") + " - Season " + number, "/season/" + id,
                "Drama", 2020 + number - 1, 2700 * episodeIds.length, "14", "Season " + number);
        season.put("seasonNumber", number);
        season.put("showId", showId);
        season.put("episodeCount", episodeIds.length);
        List<String> episodes = new ArrayList<>();
        int n = 1;
        for (String episodeId : episodeIds) {
            Map<String, Object> episode = item(episodeId, "episode", "Episode " + n, "/episode/" + episodeId,
                    "Drama", 2020, 2700, "14", "Episode " + n + " of season " + number);
            episode.put("episodeNumber", n++);
            episode.put("seasonNumber", number);
            episode.put("seasonId", id);
            episode.put("watchPath", "/watch/" + episodeId);
            episodes.add(episodeId);
        }
        lists.put(id + "-episodes", episodes);
        listTitles.put(id + "-episodes", "Episodes");
        List<String> seasons = lists.computeIfAbsent(showId + "-seasons", k -> new ArrayList<>());
        seasons.add(id);
        listTitles.put(showId + "-seasons", "Seasons");
    }

    private void person(String name, String path, String role, String character) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("name", name);
        person.put("path", path);
        person.put("role", role);
        if (character != null) {
            person.put("character", character);
        }
        people.add(person);
    }

    private void list(String id, String title, String... itemIds) {
        List<String> ids = new ArrayList<>();
        Collections.addAll(ids, itemIds);
        lists.put(id, ids);
        listTitles.put(id, title);
    }

    /** The summary of an item: its fields less the detail-only ones. */
    Map<String, Object> summary(String id) {
        Map<String, Object> summary = new LinkedHashMap<>(items.get(id));
        summary.remove("description");
        summary.remove("trailerIds");
        summary.remove("showId");
        summary.remove("seasonId");
        return summary;
    }

    /**
     * One page of a list of item ids: page is 1-based, a null page size means the whole list.
     * "order" desc reverses the list.
     */
    Map<String, Object> itemList(String id, String title, List<String> ids, Integer page, Integer pageSize, String order) {
        List<String> ordered = new ArrayList<>(ids);
        if ("desc".equalsIgnoreCase(order)) {
            Collections.reverse(ordered);
        }
        int size = pageSize == null || pageSize <= 0 ? Math.max(ordered.size(), 1) : pageSize;
        int pageNumber = page == null || page < 1 ? 1 : page;
        int from = Math.min((pageNumber - 1) * size, ordered.size());
        int to = Math.min(from + size, ordered.size());
        List<Map<String, Object>> pageItems = new ArrayList<>();
        for (String itemId : ordered.subList(from, to)) {
            pageItems.add(summary(itemId));
        }
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("page", pageNumber);
        paging.put("size", size);
        paging.put("total", (ordered.size() + size - 1) / size);
        if (to < ordered.size()) {
            paging.put("next", "/lists/" + id + "?page=" + (pageNumber + 1) + "&page_size=" + size);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("id", id);
        list.put("title", title);
        list.put("path", "/list/" + id);
        list.put("size", ordered.size());
        list.put("paging", paging);
        list.put("items", pageItems);
        return list;
    }

    Map<String, Object> list(String id, Integer page, Integer pageSize, String order) {
        List<String> ids = lists.get(id);
        return ids == null ? null : itemList(id, listTitles.get(id), ids, page, pageSize, order);
    }

    /**
     * The full item: a movie with its trailers and credits; a show with its seasons and the
     * selected season's episodes; a season with its show and episodes; an episode with its season
     * (and that season's show).
     */
    Map<String, Object> detail(String id) {
        Map<String, Object> source = items.get(id);
        if (source == null) {
            return null;
        }
        Map<String, Object> detail = new LinkedHashMap<>(source);
        detail.remove("trailerIds");
        detail.remove("showId");
        detail.remove("seasonId");
        int total = 0;
        int sum = 0;
        for (Accounts.Account account : accounts.accounts.values()) {
            for (Accounts.Profile profile : account.profiles.values()) {
                Integer rating = profile.rated.get(id);
                if (rating != null) {
                    total++;
                    sum += rating;
                }
            }
        }
        detail.put("totalUserRatings", total);
        detail.put("averageUserRating", total == 0 ? 0 : (double) sum / total);
        List<Map<String, Object>> trailers = new ArrayList<>();
        Object trailerIds = source.get("trailerIds");
        if (trailerIds != null) {
            for (Object trailerId : (List<?>) trailerIds) {
                trailers.add(summary((String) trailerId));
            }
        }
        detail.put("trailers", trailers);
        if (!"episode".equals(source.get("type")) && !"season".equals(source.get("type"))) {
            detail.put("credits", people);
        }
        switch ((String) source.get("type")) {
            case "show":
                detail.put("seasons", list(id + "-seasons", null, null, null));
                detail.put("episodes", list(lists.get(id + "-seasons").get(0) + "-episodes", null, null, null));
                break;
            case "season":
                detail.put("show", detail((String) source.get("showId")));
                detail.put("episodes", list(id + "-episodes", null, null, null));
                break;
            case "episode":
                detail.put("season", detail((String) source.get("seasonId")));
                break;
            default:
                break;
        }
        return detail;
    }

    /** The children of an item: a show's seasons, a season's episodes. */
    Map<String, Object> children(String id, Integer page, Integer pageSize) {
        Map<String, Object> item = items.get(id);
        if (item == null) {
            return null;
        }
        String listId = "show".equals(item.get("type")) ? id + "-seasons" : id + "-episodes";
        return list(listId, page, pageSize, null);
    }

    /** Items of the same type, less the item itself. */
    Map<String, Object> related(String id, Integer page, Integer pageSize) {
        Map<String, Object> item = items.get(id);
        if (item == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> other : items.values()) {
            if (other.get("type").equals(item.get("type")) && !other.get("id").equals(id)) {
                ids.add((String) other.get("id"));
            }
        }
        return itemList(id + "-related", "More like this", ids, page, pageSize, null);
    }

    /** Titles (movies and shows) and people whose name contains the term, ignoring case. */
    Map<String, Object> search(String term, Integer maxResults) {
        String needle = term == null ? "" : term.toLowerCase(Locale.ROOT);
        List<String> movies = new ArrayList<>();
        List<String> shows = new ArrayList<>();
        for (Map<String, Object> item : items.values()) {
            if (((String) item.get("title")).toLowerCase(Locale.ROOT).contains(needle)) {
                if ("movie".equals(item.get("type"))) {
                    movies.add((String) item.get("id"));
                } else if ("show".equals(item.get("type"))) {
                    shows.add((String) item.get("id"));
                }
            }
        }
        List<Map<String, Object>> foundPeople = new ArrayList<>();
        for (Map<String, Object> person : people) {
            if (((String) person.get("name")).toLowerCase(Locale.ROOT).contains(needle)) {
                foundPeople.add(person);
            }
        }
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("term", term);
        results.put("total", movies.size() + shows.size() + foundPeople.size());
        results.put("movies", itemList("search-movies", "Movies", movies, 1, maxResults, null));
        results.put("tv", itemList("search-tv", "TV", shows, 1, maxResults, null));
        results.put("people", foundPeople);
        return results;
    }

    /** The sitemap: key, path, title and template of each page the program can show. */
    List<Map<String, Object>> sitemap() {
        List<Map<String, Object>> sitemap = new ArrayList<>();
        sitemap.add(pageSummary("home", "Home", "/", "Home", "Home"));
        sitemap.add(pageSummary("movies", "Movies", "/movies", "Movies", "Category"));
        sitemap.add(pageSummary("shows", "Shows", "/shows", "Shows", "Category"));
        sitemap.add(pageSummary("new", "New", "/new", "New releases", "Category"));
        sitemap.add(pageSummary("movie-detail", "MovieDetail", "/movie/{id}", "Movie", "Movie Detail"));
        sitemap.add(pageSummary("show-detail", "ShowDetail", "/show/{id}", "Show", "Show Detail"));
        sitemap.add(pageSummary("season-detail", "SeasonDetail", "/season/{id}", "Season", "Season Detail"));
        sitemap.add(pageSummary("episode-detail", "EpisodeDetail", "/episode/{id}", "Episode", "Episode Detail"));
        sitemap.add(pageSummary("search", "Search", "/search", "Search", "Search"));
        sitemap.add(pageSummary("account", "Account", "/account", "Account", "Account"));
        sitemap.add(pageSummary("list", "ListPage", "/list/{id}", "List", "List Page"));
        // The play program's own pages: its movie links, account pages and lists.
        sitemap.add(pageSummary("filme", "MovieDetail", "/filme/{id}", "Movie", "Movie Detail"));
        sitemap.add(pageSummary("reset-password", "ResetPassword", "/reset-password", "Reset password", "Account Reset Password"));
        sitemap.add(pageSummary("reset-pin", "ResetPin", "/account/profiles/reset-pin", "Reset PIN", "Account Profile Reset PIN"));
        // The menu's pages; their templates are the axis names, which a program's CMS may name its own way.
        sitemap.add(pageSummary("change-password", "ChangePassword", "/account/change-password", "Change password", "Account"));
        sitemap.add(pageSummary("devices", "Devices", "/account/devices", "Devices", "Account"));
        sitemap.add(pageSummary("sign-out", "SignOut", "/sign-out", "Sign out", "Account"));
        sitemap.add(pageSummary("watch", "Watch", "/watch", "Watch", "Watch"));
        sitemap.add(pageSummary("bookmarks", "Bookmarks", "/account/profile/bookmarks", "My list", "Account Profile Bookmark"));
        sitemap.add(pageSummary("watched", "Watched", "/account/profiles/watched", "Watched", "Account Profile Watched"));
        sitemap.add(pageSummary("help", "Help", "/zendesk-help", "Help", "Support (Simple)"));
        sitemap.add(pageSummary("chat", "Chat", "/zendesk-chat", "Chat", "Support (Complex)"));
        return sitemap;
    }

    private Map<String, Object> pageSummary(String id, String key, String path, String title, String template) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("id", id);
        summary.put("key", key);
        summary.put("path", path);
        summary.put("title", title);
        summary.put("template", templateNames.getOrDefault(key, template));
        return summary;
    }

    /** The page at a path, with its entries filled in; null when no sitemap page matches. */
    Map<String, Object> page(String path) {
        for (Map<String, Object> summary : sitemap()) {
            String pattern = (String) summary.get("path");
            String id = null;
            if (pattern.endsWith("{id}") && path.startsWith(pattern.substring(0, pattern.length() - 4))) {
                id = path.substring(pattern.length() - 4);
                // A movie link names its item after the last "_" of its slug ("/filme/a-long-road_m1").
                id = pattern.startsWith("/filme/") ? id.substring(id.lastIndexOf('_') + 1) : id;
                if (!(pattern.startsWith("/list/") ? lists : items).containsKey(id)) {
                    return null;
                }
            } else if (!pattern.equals(path)) {
                continue;
            }
            Map<String, Object> page = new LinkedHashMap<>(summary);
            page.put("path", path);
            page.put("isSystemPage", false);
            List<Map<String, Object>> entries = new ArrayList<>();
            switch ((String) summary.get("key")) {
                case "Home":
                    entries.add(listEntry("home-hero", "H1", "l-featured"));
                    entries.add(listEntry("home-new", "D5", "l-new"));
                    entries.add(listEntry("home-movies", "D6", "l-movies"));
                    entries.add(listEntry("home-shows", "T2", "l-shows"));
                    break;
                case "Movies":
                    entries.add(listEntry("movies-all", "P1", "l-movies"));
                    entries.add(listEntry("movies-wide", "D5", "l-movies"));
                    break;
                case "Shows":
                    entries.add(listEntry("shows-all", "B2", "l-shows"));
                    break;
                case "New":
                    entries.add(listEntry("new-all", "D6", "l-new"));
                    break;
                case "ListPage":
                    page.put("title", listTitles.get(id));
                    entries.add(listEntry("list-all", "P1", id));
                    break;
                case "MovieDetail":
                case "ShowDetail":
                case "SeasonDetail":
                case "EpisodeDetail":
                    page.put("title", items.get(id).get("title"));
                    page.put("item", detail(id));
                    entries.add(detailEntry("detail-hero", "DH1"));
                    if ("ShowDetail".equals(summary.get("key")) || "SeasonDetail".equals(summary.get("key"))) {
                        entries.add(detailEntry("detail-episodes", "D3"));
                    }
                    Map<String, Object> trailers = detailEntry("detail-trailers", "D4");
                    trailers.put("title", "Trailers");
                    entries.add(trailers);
                    entries.add(detailEntry("detail-info", "D10"));
                    Map<String, Object> cast = detailEntry("detail-cast", "D8");
                    cast.put("title", "Cast");
                    entries.add(cast);
                    Map<String, Object> people = new LinkedHashMap<>();
                    people.put("id", "detail-people");
                    people.put("type", "PeopleEntry");
                    people.put("title", "People");
                    people.put("template", "results-people");
                    people.put("people", this.people);
                    entries.add(people);
                    Map<String, Object> related = related(id, 1, 12);
                    entries.add(listEntry("detail-related", "T2", related));
                    break;
                case "Search": {
                    // The search page's entries, which the program fills with each search's results.
                    Map<String, Object> movies = listEntry("search-movies", "results-movies", itemList("search-movies", "Movies", new ArrayList<>(), 1, 20, null));
                    movies.put("template", "results-movies");
                    entries.add(movies);
                    Map<String, Object> tv = listEntry("search-tv", "results-tv", itemList("search-tv", "TV", new ArrayList<>(), 1, 20, null));
                    tv.put("template", "results-tv");
                    entries.add(tv);
                    break;
                }
                default:
                    break;
            }
            page.put("entries", entries);
            return page;
        }
        return null;
    }

    private Map<String, Object> listEntry(String id, String template, String listId) {
        return listEntry(id, template, list(listId, 1, 12, null));
    }

    /** Custom fields a test sets (the forced-update version "android_fau", …). */
    final Map<String, Object> customFields = new LinkedHashMap<>();

    /** The program's own names of the list entry templates and of the pages' templates, by page key (the play program has its own). */
    final Map<String, String> templateNames = new java.util.HashMap<>();

    private Map<String, Object> listEntry(String id, String template, Map<String, Object> list) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("type", "ListEntry");
        entry.put("title", list.get("title"));
        entry.put("template", templateNames.getOrDefault(template, template));
        entry.put("list", list);
        return entry;
    }

    private Map<String, Object> detailEntry(String id, String template) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("type", "ItemDetailEntry");
        entry.put("template", template);
        return entry;
    }

    /** The app config: navigation, sitemap, classifications, profile images and general settings. */
    Map<String, Object> config() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("version", "1");
        Map<String, Object> general = new LinkedHashMap<>();
        general.put("websiteUrl", imageBase.replace("/api", ""));
        Map<String, Object> customFields = new LinkedHashMap<>(this.customFields);
        customFields.put("KIDS_MODE_MAX_RATING", "L");
        customFields.put("GLOBO_PAYMENT_LINK", imageBase + "/payment");
        customFields.put("VERIFY_SUBSCRIPTION_LINK", imageBase + "/subscription");
        customFields.put("howToSubscribeURL", imageBase.replace("/api", "") + "/how-to-subscribe");
        customFields.put("termsAndConditionsURL", imageBase.replace("/api", "") + "/terms");
        customFields.putIfAbsent("d2c_guest_operators", "cabo");
        customFields.putIfAbsent("NUMBER_DAYS_TRIAL", 7);
        customFields.putIfAbsent("MaxProfilesPerAccount", 5);
        customFields.putIfAbsent("DeregistrationPeriod", 30);
        customFields.putIfAbsent("howToPlayURL", imageBase.replace("/api", "") + "/how-to-play");
        customFields.putIfAbsent("d2c_feature_enabled", true);
        general.put("customFields", customFields);
        general.put("maxUserRating", 5);
        config.put("general", general);
        Map<String, Object> navigation = new LinkedHashMap<>();
        List<Map<String, Object>> header = new ArrayList<>();
        header.add(navEntry("Home", "/", true, null));
        header.add(navEntry("Movies", "/movies", true, Collections.singletonList(navEntry("New releases", "/new", false, null))));
        header.add(navEntry("Shows", "/shows", true, null));
        navigation.put("header", header);
        navigation.put("account", navEntry("Account", "/account", false, java.util.Arrays.asList(
                navEntry("Account", "/account", false, null),
                navEntry("Change password", "/account/change-password", false, null),
                navEntry("Devices", "/account/devices", false, null),
                navEntry("Sign out", "/sign-out", false, null))));
        navigation.put("footer", navEntry("More", "/search", false, java.util.Arrays.asList(
                navEntry("Search", "/search", false, null),
                navEntry("My list", "/account/profile/bookmarks", false, null),
                navEntry("Watched", "/account/profiles/watched", false, null),
                navEntry("Help", "/zendesk-help", false, null),
                navEntry("Chat", "/zendesk-chat", false, null))));
        config.put("navigation", navigation);
        config.put("sitemap", sitemap());
        Map<String, Object> classification = new LinkedHashMap<>();
        String[] codes = {"L", "10", "12", "14", "16", "18"};
        for (int i = 0; i < codes.length; i++) {
            Map<String, Object> rating = new LinkedHashMap<>();
            rating.put("code", codes[i]);
            rating.put("name", codes[i]);
            rating.put("level", i);
            rating.put("advisoryText", "L".equals(codes[i]) ? "For all ages" : "Not for under " + codes[i]);
            rating.put("images", Collections.singletonMap("icon", imageBase + "/images/rating-" + codes[i] + "/icon.png"));
            classification.put(codes[i], rating);
        }
        config.put("classification", classification);
        Map<String, Object> profileImages = new LinkedHashMap<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", String.valueOf(i));
            image.put("title", "Avatar " + i);
            image.put("order", i);
            image.put("images", Collections.singletonMap("icon", imageBase + "/images/avatar-" + i + "/icon.png"));
            profileImages.put(String.valueOf(i), image);
        }
        config.put("profileImages", profileImages);
        // The cast receiver's idle screen shows these wallpapers.
        Map<String, Object> receiver = new LinkedHashMap<>();
        for (String id : new String[] {"m1", "m2"}) {
            receiver.put(id, Collections.singletonMap("images", Collections.singletonMap("wallpaper", imageBase + "/images/" + id + "/wallpaper.png")));
        }
        config.put("chromecastReceiver", receiver);
        return config;
    }

    private Map<String, Object> navEntry(String label, String path, boolean featured, List<Map<String, Object>> children) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("label", label);
        entry.put("path", path);
        entry.put("featured", featured);
        if (children != null) {
            entry.put("children", children);
        }
        return entry;
    }

    /** The classification level of an item's rating, from the config's classifications. */
    int level(String itemId) {
        Map<?, ?> classification = (Map<?, ?>) items.get(itemId).get("classification");
        Map<?, ?> rating = (Map<?, ?>) ((Map<?, ?>) config().get("classification")).get(classification.get("code"));
        return rating == null ? 0 : (Integer) rating.get("level");
    }
}
