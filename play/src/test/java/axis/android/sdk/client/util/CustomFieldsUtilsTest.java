/*
 * Checks how a custom-field flag in a map of fields is read as a Boolean.
 */
package axis.android.sdk.client.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomFieldsUtilsTest {

    @Test
    public void aFlagWithoutValueIsOff() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("d2c_feature_enabled", null);
        fields.put("hide_title", true);

        // A key present with a null value yields FALSE rather than null, while a stored true comes
        // back as TRUE.
        assertEquals(Boolean.FALSE, CustomFieldsUtils.getCustomFieldBooleanValue(fields, "d2c_feature_enabled"));
        assertEquals(Boolean.TRUE, CustomFieldsUtils.getCustomFieldBooleanValue(fields, "hide_title"));
    }
}
