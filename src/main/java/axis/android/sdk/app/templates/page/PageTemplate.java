/*
 * Maps template names, as carried by page routes, to enum constants. The static block builds the
 * name-to-constant map once when the class initialises, after all constants exist, and fromString
 * looks names up by exact, case-sensitive match, returning null for any unknown name. toString and
 * getTemplateValue both give the name.
 */
package axis.android.sdk.app.templates.page;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Available page templates, looked up by their template name.
 */
public enum PageTemplate {
    home("Home"),
    category("Category"),
    subCategory("Sub Category"),
    listPage("List Page"),
    standardList("Standard List"),
    itemDetail("Item Detail"),
    accountProfileBookmark("Account Profile Bookmark"),
    accountProfileWatched("Account Profile Watched"),
    account("Account"),
    search("Search"),
    register("Account Register"),
    choosePlan("Plans"),
    supportSimple("Support (Simple)"),
    supportComplex("Support (Complex)"),
    accountLibrary("Account Library"),
    movieDetail("Movie Detail"),
    episodeDetail("Episode Detail"),
    programDetail("Program Detail"),
    scheduleDetail("Schedule Detail"),
    seasonDetail("Season Detail"),
    showDetail("Show Detail"),
    watch("Watch");

    private String value;

    PageTemplate(String value) {
        this.value = value;
    }

    /**
     * Keys are the names passed to the constructors; two constants with the same name would leave
     * only the later one in the map.
     */
    private static final Map<String, PageTemplate> lookup = new HashMap<>();

    static {
        for (PageTemplate pageTemplate : PageTemplate.values()) {
            lookup.put(pageTemplate.getTemplateValue(), pageTemplate);
        }
    }

    @Deprecated
    @Nullable
    public static PageTemplate fromString(String slug) {
        // Example: "Movie Detail" gives movieDetail, while "movie detail" or an unknown name gives
        // null.
        return lookup.get(slug);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getTemplateValue() {
        return value;
    }
}
