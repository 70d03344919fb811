/*
 * Maps the template names that pages carry to enum constants, with a static reverse lookup from
 * name back to constant. Names are compared exactly, so case and spaces must match.
 */
package br.jalvenex.play.page;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public enum JalvenexPageTemplate {
    HOME("Home"),
    CATEGORY("Category"),
    SUB_CATEGORY("Sub Category"),
    LIST_PAGE("List Page"),
    STANDARD_LIST("Standard List"),
    ITEM_DETAIL("Item Detail"),
    MY_LIST("System - Account Profile Bookmark"),
    MY_LIST_NAVIGATION("MyList"),
    ACCOUNT("Account"),
    SEARCH("Search"),
    RESET_PIN("Account Profile Reset PIN"),
    RESET_GLOBO_PASSWORD("Account Reset Password"),
    CHANGE_GLOBO_PASSWORD("Account Change Password"),
    REGISTER("Account Register"),

    MOVIE_DETAIL("Movie Detail"),
    EPISODE_DETAIL("Episode Detail"),
    PROGRAM_DETAIL("Program Detail"),
    SCHEDULE_DETAIL("Schedule Detail"),
    SEASON_DETAIL("Season Detail"),
    SHOW_DETAIL("Show Detail"),
    WATCH("Watch"),
    ACTIVATE_DEVICE("Account Devices");

    /**
     * The exact template string for this constant; the lookup is keyed on it and toString returns
     * it.
     */
    private String value;

    JalvenexPageTemplate(String value) {
        this.value = value;
    }

    /**
     * Filled once at class load from every constant; all values are distinct, so each constant can
     * be found by its name.
     */
    private static final Map<String, JalvenexPageTemplate> lookup = new HashMap<>();

    static {
        for (JalvenexPageTemplate template : values()) {
            lookup.put(template.getTemplateValue(), template);
        }
    }

    @Nullable
    public static JalvenexPageTemplate fromString(String value) {
        // Returns null for any name not listed, including null, since no null key is stored.
        return lookup.get(value);
    }

    @Override
    public String toString() {
        // Prints the template string rather than the constant name, so MY_LIST prints as its
        // longer template value.
        return String.valueOf(value);
    }

    public String getTemplateValue() {
        return value;
    }
}
