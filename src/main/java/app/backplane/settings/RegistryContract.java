package app.backplane.settings;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns and content URI of the registry table.
 */
public final class RegistryContract implements BaseColumns {

    /**
     * Only name and value are listed. _id from BaseColumns is not included.
     */
    public static String[] columnNames = {
            "name",
            "value"
    };

    public static final Uri registryUri(String authority) {
        return Uri.parse("content://" + authority + "/registry");
    }

}
