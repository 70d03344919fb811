/*
 * Sort keys for list requests, whose toString gives the query value; for example, releaseYear
 * becomes "release-year".
 */
package axis.android.sdk.client.content;

public enum ListOrderByType {
    alphabetically("a-z"),

    releaseYear("release-year"),

    dateAdded("date-added");

    private String value;

    ListOrderByType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
