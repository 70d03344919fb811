/*
 * Sort directions for list requests; toString yields the query value "desc" or "asc".
 */
package axis.android.sdk.client.content;

public enum ListOrderType {
    descending("desc"),

    ascending("asc");

    private String value;

    ListOrderType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
