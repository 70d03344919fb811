package axis.android.sdk.client.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.objects.functional.Func1;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.system.services.log.AxisLogger;

import java.util.Map;

/**
 * Custom fields arrive as an untyped Object. Every accessor expects a Map and returns null for
 * anything else.
 */
public final class CustomFieldsUtils {
    private static final String TAG = CustomFieldsUtils.class.getSimpleName();

    private CustomFieldsUtils() {
        // non-instantiable class
    }

    /**
     * Access, not type-safe, to object's custom field string value
     *
     * @param key access key
     * @return field value
     */
    public static String getCustomFieldStringValue(@Nullable Object customFields, final String key) {
        // A missing key gives "". A present key whose value is not a String gives null.
        return applyFieldOperation(customFields, key,
                (Map<String, String> fields) -> fields.containsKey(key)? fields.get(key): "");
    }

    /**
     * Access, not type-safe, to object's custom field double value
     *
     * @param key access key
     * @return field value
     */
    public static Double getCustomFieldDoubleValue(@Nullable Object customFields, String key) {
        return applyFieldOperation(customFields, key,
                (Map<String, Double> fields) -> fields.containsKey(key)? fields.get(key): Double.valueOf(0d));
    }

    /**
     * Access, not type-safe, to object's custom field boolean value
     *
     * @param key access key
     * @return field value
     */
    public static Boolean getCustomFieldBooleanValue(@Nullable Object customFields, String key) {
        return applyFieldOperation(customFields, key,
                (Map<String, Boolean> fields) -> fields.get(key) != null? fields.get(key): Boolean.FALSE);
    }

    /**
     * Access, not type-safe, to object's custom field integer value.
     * CustomField seems to map integer values as double
     *
     * @param key access key
     * @return field value
     */
    public static Integer getCustomFieldIntegerValue(@Nullable Object customFields, String key) {
        // Integers may be stored as doubles. 3.0 gives 3 and 2.9 gives 2, since intValue
        // truncates. A missing key gives 0 here. A non-Double value gives null and falls through
        // to the Integer lookup. Non-map fields end at 0.
        Double value = getCustomFieldDoubleValue(customFields, key);
        if (value != null) {
            return value.intValue();
        }

        Integer valueInt = getCustomFieldIntegerValueInternal(customFields, key);
        if (valueInt != null) {
            return valueInt;
        }
        return 0;
    }

    /**
     * Convenience method for adding custom fields
     *
     * @param key access key
     * @param value field value
     * @param <T> Field class type
     * @return field value
     */
    public static <T> T addCustomField(
            @NonNull Object customFields, String key, T value) {
        Preconditions.checkNotNull(customFields, "customFields cannot be null");
        // Returns the value previously stored under the key, or null, as Map.put does. A non-map
        // object is left unchanged.
        return applyFieldOperation(customFields, key, (Map<String, T> fields) -> fields.put(key, value));
    }

    /**
     * Access, not type-safe, to object's custom field integer value
     *
     * @param key access key
     * @return field value
     */
    private static Integer getCustomFieldIntegerValueInternal(@Nullable Object customFields, String key) {
        return applyFieldOperation(customFields, key,
                (Map<String, Integer> fields) -> fields.containsKey(key)? fields.get(key): Integer.valueOf(0));
    }

    @Nullable
    private static <T, R> R applyFieldOperation(
            @Nullable Object customFields, String key, Func1<Map<String, T>, R> operation) {
        // The null check is covered by instanceof as well: both give null.
        if (customFields == null || !(customFields instanceof Map)) {
            return null;
        }
        try {
            //noinspection unchecked
            return operation.call((Map<String, T>) customFields);
        } catch (ClassCastException e) {
            AxisLogger.instance().d(TAG, "Custom field not found: " + key + e.toString());
            //noinspection unchecked
            return (R) null;
        }
    }
}
