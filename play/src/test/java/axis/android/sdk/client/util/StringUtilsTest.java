/*
 * Checks that convertToCamelCase gives an uppercase first letter followed by lowercase, so mINHA
 * LISTA becomes Minha lista.
 */
package axis.android.sdk.client.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void titlesAreCamelCased() {
        assertEquals("Minha lista", StringUtils.convertToCamelCase("mINHA LISTA"));
    }
}
