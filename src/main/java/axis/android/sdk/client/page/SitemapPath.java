/*
 * Static prefix checks that classify a page path as a genre or sub-genre page. Each check uses a
 * fixed list of prefixes plus an optional sitemap key taken from config. The private constructor
 * keeps the class from being created.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.client.util.StringUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SitemapPath {
    private SitemapPath() {
    }

    public static boolean isGenrePath(String pagePath, String configKey) {
        return pathStartsWithValues(pagePath, Arrays.asList(
                "/movies/genre", "/genero", "/genero/todos/"), configKey);
    }

    public static boolean isSubGenrePath(String pagePath, String configKey) {
        return pathStartsWithValues(pagePath, Arrays.asList("/movies/sub", "/list"), configKey);
    }

    /**
     * Copies the list before adding to it, because Arrays.asList gives a fixed-size list. Matching
     * is by plain prefix, so "/movies/genres" also counts as "/movies/genre".
     */
    private static boolean pathStartsWithValues(String pagePath, List<String> pathList, String configKey) {
        List<String> paths = new ArrayList<>(pathList);

        if (!StringUtils.isNull(configKey)) {
            paths.add(removeBrackets(configKey));
        }

        return Stream.of(paths).anyMatch(pagePath::startsWith);
    }

    /**
     * Removes only a final "/{...}" segment that contains no whitespace. For example,
     * "/genres/{genre}" becomes "/genres", while a key with no trailing placeholder is unchanged.
     */
    private static String removeBrackets(String key) {
        return key.replaceAll("/\\{[^\\s]+\\}$", "");
    }
}
