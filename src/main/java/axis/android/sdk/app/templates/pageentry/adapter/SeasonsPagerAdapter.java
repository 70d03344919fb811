/*
 * Pages through a show's seasons, creating one D3 episode list fragment per season. Each tab is
 * titled with a prefix and a one-based number.
 */
package axis.android.sdk.app.templates.pageentry.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import axis.android.sdk.app.templates.pageentry.fragments.D3ListFragment;
import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.client.ui.pageentry.adapter.BaseSeasonItemAdapter;
import axis.android.sdk.service.model.ItemList;

public class SeasonsPagerAdapter extends BaseSeasonItemAdapter {
    private String seasonSelectorTitlePrefix;
    private ItemList episodes;

    public SeasonsPagerAdapter(FragmentManager fragmentManager, ItemList seasonList, ItemList episodes,
                               String seasonSelectorTitlePrefix, ListEntryProperties properties) {
        super(fragmentManager, seasonList, properties);
        this.seasonSelectorTitlePrefix = seasonSelectorTitlePrefix;
        this.episodes = episodes;
    }

    @Override
    public Fragment getItem(int position) {
        // Every season page gets the same episodes list and list properties; only the season item
        // at this position differs.
        return D3ListFragment.newInstance(seasonList.getItems().get(position), episodes, properties);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are one-based: with a prefix of "Season", position 0 reads "Season 1".
        return seasonSelectorTitlePrefix + " " + (position + 1);
    }
}
