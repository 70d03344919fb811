/*
 * Abstract fragment for one season that reads its inputs from the fragment arguments. The season
 * summary is required. Optional row properties set the two description flags, which stay false
 * when the properties are absent. An optional default episode list supplies episodes only when its
 * id matches the season, otherwise episodes stays null. Subclasses draw everything in populate.
 */
package axis.android.sdk.client.ui.pageentry.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.client.util.FragmentUtils;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;

import java.util.List;

public abstract class BaseSeasonItemFragment extends BaseFragment {
    private static final String TAG = BaseSeasonItemFragment.class.getSimpleName();

    protected View rootView;
    protected ItemSummary season;
    protected TextView txtSeasonDescription;
    protected List<ItemSummary> episodes;
    protected boolean isSeasonDescAvailable;
    protected boolean isEpisodeDescAvailable;
    private ListEntryProperties properties;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initialise();
    }

    @Override
    protected void initialise() {
        super.initialise();
        setRetainInstance(false);
        season = (ItemSummary) FragmentUtils.getParcelableArg(this, "season_summery");
        properties = (ListEntryProperties)
                FragmentUtils.getParcelableArg(this, "row_properties");
        // The season is checked only after properties are read, but a missing season still aborts
        // creation before any episodes or flags are set.
        if (season == null) {
            throw new IllegalStateException("onCreate: " +
                    "season summery cannot be null");
        }

        ItemList itemList = (ItemList) FragmentUtils
                .getParcelableArg(this, "default_episode_list");

        if (itemList != null) {
            // The default list belongs to this season only when its id contains the season id.
            // Subclasses must treat a null episodes field as episodes not yet loaded.
            if (itemList.getId().contains(season.getId())) {
                episodes = itemList.getItems();
            }
        }

        setupCustomProperties();
    }

    private void setupCustomProperties() {
        if (properties != null) {
            isSeasonDescAvailable = properties.isSeasonDescAvailable();
            isEpisodeDescAvailable = properties.isEpisodeDescAvailable();
        }
    }

    protected abstract void populate();

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        // Clearing these references lets the season data be collected once the fragment is gone.
        episodes = null;
        season = null;
    }
}
