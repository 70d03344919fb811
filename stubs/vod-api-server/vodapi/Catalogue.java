// Stand-in for the vod API servers: the catalogue that the stand-in server keeps (titles, genres, tracks, special lists).
package vodapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Catalogue {
    final List<Map<String, Object>> movies = new ArrayList<>();
    final String[] genres = {"Ação", "Comédia", "Drama"};
    /** Tracks (editorial rows): title and the ids of their titles. */
    final Map<String, int[]> tracks = new LinkedHashMap<>();
    /** Special lists: slug, title and the ids of their titles. */
    final Map<String, Object[]> lists = new LinkedHashMap<>();

    Catalogue() {
        movie(101, "O Rio Lento", "Drama", 2016, true);
        movie(102, "Corrida no Porto", "Ação", 2017, false);
        movie(103, "A Casa Amarela", "Comédia", 2015, true);
        movie(104, "Noite de Estreia", "Drama", 2018, false);
        movie(105, "Perseguição Final", "Ação", 2018, false);
        movie(106, "Rindo à Toa", "Comédia", 2017, false);
        tracks.put("Novos no catálogo", new int[]{104, 105, 106});
        tracks.put("Mais vistos", new int[]{101, 102, 103});
        lists.put("lancamentos", new Object[]{"Lançamentos", new int[]{104, 105}});
        lists.put("filmes-liberados", new Object[]{"Filmes liberados", new int[]{101, 103}});
        lists.put("classicos", new Object[]{"Clássicos", new int[]{101, 102}});
    }

    private void movie(int id, String title, String genre, int year, boolean open) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("id_globo_videos", id);
        m.put("kind", "movies");
        m.put("title", title);
        m.put("original_title", title);
        m.put("slug", title.toLowerCase().replace(' ', '-'));
        m.put("description", "Sinopse de " + title + ".");
        m.put("url", VodApiServer.BASE + "/v/" + id);
        m.put("background_image", VodApiServer.BASE + "/img/" + id + "-bg.png");
        m.put("background_blur_image_cropped", VodApiServer.BASE + "/img/" + id + "-blur.png");
        m.put("image_cropped", VodApiServer.BASE + "/img/" + id + ".png");
        m.put("card_image", VodApiServer.BASE + "/img/" + id + "-card.png");
        m.put("content_rating", "12");
        m.put("country", "Brasil");
        m.put("year", year);
        m.put("duration", 600);
        m.put("watched_seconds", 0);
        m.put("progress", 0);
        // the titles stay in the catalogue for a year from the server's start
        m.put("effective_date_end", java.time.LocalDate.now().plusYears(1).toString());
        m.put("blocked", !open);
        m.put("categories", Arrays.asList(genre));
        List<Map<String, Object>> cast = new ArrayList<>();
        Map<String, Object> actor = new LinkedHashMap<>();
        actor.put("name", "Atriz de " + title);
        actor.put("function", "Elenco");
        cast.add(actor);
        m.put("cast", cast);
        List<Map<String, Object>> director = new ArrayList<>();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", "Diretor de " + title);
        d.put("function", "Direção");
        director.add(d);
        m.put("director", director);
        movies.add(m);
    }

    Map<String, Object> movie(int id) {
        for (Map<String, Object> m : movies) {
            if (((Integer) m.get("id")) == id) {
                return m;
            }
        }
        return null;
    }

    List<Map<String, Object>> movies(int[] ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> m = movie(id);
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** Whether a title is in one of the genres given as the category ids of categories.json ("2|3"); none given is all. */
    boolean inGenres(Map<String, Object> m, String ids) {
        if (ids == null || ids.isEmpty()) {
            return true;
        }
        for (String id : ids.split("\\|")) {
            int i = Integer.parseInt(id);
            if (i >= 1 && i <= genres.length && ((List<?>) m.get("categories")).contains(genres[i - 1])) {
                return true;
            }
        }
        return false;
    }

    /** Titles whose title or genre contains the words of the query, without regard to case. */
    List<Map<String, Object>> search(String q) {
        List<Map<String, Object>> out = new ArrayList<>();
        String needle = q == null ? "" : q.trim().toLowerCase();
        for (Map<String, Object> m : movies) {
            String hay = (m.get("title") + " " + m.get("categories")).toLowerCase();
            if (!needle.isEmpty() && hay.contains(needle)) {
                out.add(m);
            }
        }
        return out;
    }
}
