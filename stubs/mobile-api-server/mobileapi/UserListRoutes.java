// Stand-in routes of the mobile API for the user-list screen: one user list ("user-list/onlyBookmark", the bookmarked movies) page by page, with the removal of one title and of the whole list, on the bookmarks that ContentRoutes keeps.
package mobileapi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UserListRoutes {

    static final String BOOKMARKS = "/user-list/onlyBookmark";

    private UserListRoutes() {
    }

    static void register(MobileApiServer s) {
        s.route("GET", "user-list/onlyBookmark", r -> page(s, Integer.parseInt(r.query.getOrDefault("page", "1"))));
        s.route("DELETE", "user-list/onlyBookmark", r -> {
            ContentRoutes.bookmarks(s).clear();
            return ContentRoutes.empty();
        });
        s.route("DELETE", "user-list/onlyBookmark/{movieId}", r ->
                ContentRoutes.bookmarks(s).remove(Integer.valueOf(r.params.get("movieId"))) ? ContentRoutes.empty() : ContentRoutes.notFound("Item não encontrado"));
    }

    /** One page of the list: its items (each with its removal path), the next page's path and the clear-all path. */
    static Map<String, Object> page(MobileApiServer s, int page) {
        List<Map<String, Object>> marked = new ArrayList<>();
        for (Integer id : ContentRoutes.bookmarks(s)) {
            Map<String, Object> m = ContentRoutes.movie(s, id);
            if (m != null) {
                Map<String, Object> item = ContentRoutes.item(m);
                item.put("removeItem", BOOKMARKS + "/" + id);
                marked.add(item);
            }
        }
        int from = Math.min((page - 1) * ContentRoutes.PAGE_SIZE, marked.size());
        int to = Math.min(from + ContentRoutes.PAGE_SIZE, marked.size());
        Map<String, Object> paging = ContentRoutes.map("next", to < marked.size() ? BOOKMARKS + "?page=" + (page + 1) : null);
        Map<String, Object> list = ContentRoutes.map("path", BOOKMARKS, "removeAll", BOOKMARKS, "items", new ArrayList<>(marked.subList(from, to)), "paging", paging);
        return ContentRoutes.map("title", "Minha lista", "list", list);
    }
}
