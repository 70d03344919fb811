/*
 * Gives typed access to display settings held in a loosely typed key/value map. Boolean settings
 * are cast straight from the map. Text settings are stringified first, and enum settings are
 * matched against PropertyValue's lowercase strings. Every getter returns null when there is no
 * map. The class is Parcelable, writing the map as one value and rebuilding a LinkedTreeMap when
 * reading it back.
 */
package axis.android.sdk.client.ui.pageentry;

import android.os.Parcel;
import android.os.Parcelable;

import axis.android.sdk.client.util.StringUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * List entry properties
 *
 */
public class ListEntryProperties implements Parcelable {
    /**
     * May be null, as the no-arg constructor leaves it, in which case every getter returns null.
     */
    protected LinkedTreeMap customProperties;

    public ListEntryProperties(LinkedTreeMap customProperties) {
        this.customProperties = customProperties;
    }

    public ListEntryProperties() {
    }

    public String getCustomTagLine() {
        return getStringProperty("customTagline");
    }

    public ListEntryProperties.PropertyValue getAssetTitlePosition() {
        return getPropertyValue("assetTitlePosition");
    }

    public Boolean isAssetTitleVisible() {
        return getBooleanProperty("assetTitle");
    }

    public Boolean isSeasonDescAvailable() {
        return getBooleanProperty("seasonDescription");
    }

    public Boolean isEpisodeDescAvailable() {
        return getBooleanProperty("episodeDescription");
    }

    public ListEntryProperties.PropertyValue getSeasonOrder() {
        return getPropertyValue("seasonOrder");
    }

    /**
     * A missing key gives null; a stored value that is not a Boolean makes the cast throw
     * ClassCastException.
     */
    private Boolean getBooleanProperty(String propertyKey) {
        return customProperties != null ? (Boolean) customProperties.get(propertyKey) : null;
    }

    private String getStringProperty(String propertyKey) {
        // With a map present, a missing value becomes an empty string through getStringVal, while
        // a missing map gives null.
        return customProperties != null ? getStringVal(customProperties.get("customTagline")) : null;
    }

    private ListEntryProperties.PropertyValue getPropertyValue(String propertyKey) {
        // A missing key becomes an empty string, which fromString maps to null, as it does any
        // unmatched text. For example, "center" gives CENTER, while "Center" gives null.
        return customProperties != null ? PropertyValue.fromString(getStringVal(customProperties.get(propertyKey))) : null;
    }

    private String getStringVal(Object value) {
        if (value != null) {
            return value.toString();
        }
        return "";
    }

    public enum PropertyValue {
        LEFT("left"),
        CENTER("center"),
        RIGHT("right"),
        TOP("top"),
        MIDDLE("middle"),
        BOTTOM("bottom"),
        NONE("none"),
        OVERLAY("overlay"),
        BELOW("below"),
        BOTH("both"),
        ASCENDING("ascending"),
        DESCENDING("descending");

        /**
         * Filled once in the static block from each constant's value, so lookups are exact and
         * case-sensitive.
         */
        private static final Map<String, ListEntryProperties.PropertyValue> lookup
                = new HashMap<>();

        static {
            for (ListEntryProperties.PropertyValue propertyValue : ListEntryProperties.PropertyValue.values()) {
                lookup.put(propertyValue.getPropertyValue(), propertyValue);
            }
        }

        private String value;

        PropertyValue(String value) {
            this.value = value;
        }

        /**
         * Returns null instead of throwing as valueOf would. This covers text StringUtils treats
         * as null and text matching no constant.
         */
        public static ListEntryProperties.PropertyValue fromString(String propertyValue) {
            return !StringUtils.isNull(propertyValue) && lookup.get(propertyValue) != null
                    ? lookup.get(propertyValue)
                    : null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        public String getPropertyValue() {
            return value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map goes through Parcel's generic value encoding, so its keys and values must be
        // types writeValue accepts.
        dest.writeValue(this.customProperties);
    }

    ListEntryProperties(Parcel in) {
        // The value may be read back as a plain map, so it is copied into a LinkedTreeMap.
        Object value = in.readValue(getClass().getClassLoader());
        // A LinkedTreeMap or null passes straight through; any other non-map value makes the cast
        // below throw.
        if (value instanceof Map && !(value instanceof LinkedTreeMap)) {
            LinkedTreeMap map = new LinkedTreeMap();
            map.putAll((Map) value);
            value = map;
        }
        this.customProperties = (LinkedTreeMap) value;
    }

    public static final Parcelable.Creator<ListEntryProperties> CREATOR = new Parcelable.Creator<ListEntryProperties>() {
        @Override
        public ListEntryProperties createFromParcel(Parcel source) {
            return new ListEntryProperties(source);
        }

        @Override
        public ListEntryProperties[] newArray(int size) {
            return new ListEntryProperties[size];
        }
    };
}
