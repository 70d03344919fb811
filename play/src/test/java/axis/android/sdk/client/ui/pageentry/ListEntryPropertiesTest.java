/*
 * Checks that a list entry's properties, built from a Gson map, survive being written to an
 * Android Parcel and read back.
 */
package axis.android.sdk.client.ui.pageentry;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListEntryPropertiesTest {

    @Test
    public void propertiesComeBackFromAParcel() {
        LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();
        map.put("customTagline", "New this week");
        Parcel parcel = Parcel.obtain();
        new ListEntryProperties(map).writeToParcel(parcel, 0);
        // Rewinds to the start; writing leaves the position at the end, where the read would find
        // nothing.
        parcel.setDataPosition(0);

        ListEntryProperties restored = ListEntryProperties.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("New this week", restored.getCustomTagLine());
    }
}
