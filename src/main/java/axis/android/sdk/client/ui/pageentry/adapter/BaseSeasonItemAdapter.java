/*
 * Base pager adapter with one page per season in the list. It keeps the list and the entry's
 * display properties for subclasses, which must still supply each page's fragment through
 * FragmentPagerAdapter's getItem.
 */
package axis.android.sdk.client.ui.pageentry.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.service.model.ItemList;

public abstract class BaseSeasonItemAdapter extends FragmentPagerAdapter {
    public static final String TAG = "BaseSeasonItemAdapter";
    protected ItemList seasonList;
    protected ListEntryProperties properties;

    public BaseSeasonItemAdapter(FragmentManager fm,
                                 ItemList seasonList,
                                 ListEntryProperties properties) {
        super(fm);
        this.seasonList = seasonList;
        this.properties = properties;
    }

    @Override
    public int getCount() {
        // No null check is made on seasonList, so a null list throws here.
        return seasonList.getSize();
    }
}
