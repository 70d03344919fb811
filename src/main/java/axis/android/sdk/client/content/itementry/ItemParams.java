/*
 * Request options for ItemActions.getItem: id is required and every other field is public and
 * optional. A null device falls back to the default device type, and null enums are sent as null.
 */
package axis.android.sdk.client.content.itementry;

import axis.android.sdk.service.CollectionFormats;

public class ItemParams {
    public String id;
    public String device = null;
    public String maxRating;
    public ExpandType expandType;
    public SelectSeason selectSeason;
    public boolean useCustomId;
    public CollectionFormats.CSVParams segments = null;

    public ItemParams(String id) {
        this.id = id;
    }

    public ItemParams(String id, ExpandType expandType) {
        this(id);
        this.expandType = expandType;
    }

    /**
     * toString gives the wire value, so ExpandType.children is sent as "children".
     */
    public enum ExpandType {
        all("all"),
        children("children");

        private String value;

        ExpandType(String value) {
            this.value = value;
        }

        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Sent as its toString value, "first" or "latest".
     */
    public enum SelectSeason {
        first("first"),
        latest("latest");

        private String value;

        SelectSeason(String value) {
            this.value = value;
        }

        public String toString() {
            return String.valueOf(value);
        }
    }
}
