/*
 * Shows one season's episodes in a horizontal RecyclerView, with the season's short description
 * above them. newInstance packs the season, a default episode list and row properties into the
 * fragment arguments. onCreateView builds the view hierarchy only once. onViewCreated then fills
 * the list: if no episodes are held yet, it fetches the season with its children expanded through
 * itemActions, and otherwise it uses the list already held. populate sets the description text and
 * attaches the adapter on the first call only, so itemActions, which initialise sets, must exist
 * before onViewCreated runs.
 */
package axis.android.sdk.app.templates.pageentry.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.pageentry.adapter.ListD3RowItemAdapter;
import axis.android.sdk.client.base.network.ApiResponseObserver;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.client.ui.pageentry.fragment.BaseSeasonItemFragment;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;

import java.util.List;

/**
 * Fragment for the D3 episode row; episodes outlives view recreation, so a list fetched once is
 * reused without a new request.
 */
public class D3ListFragment extends BaseSeasonItemFragment {

    protected RecyclerView episodeListView;
    protected ListD3RowItemAdapter d3RowItemAdapter;
    protected List<ItemSummary> episodes;

    protected ItemActions itemActions;

    /**
     * Builds the fragment with its arguments stored under fixed keys; the season and default list
     * are Parcelable models, and the row properties are passed in the same bundle.
     */
    public static D3ListFragment newInstance(ItemSummary season, ItemList defaultEpisodeList,
                                             ListEntryProperties rowProperties) {
        D3ListFragment fragment = new D3ListFragment();
        Bundle args = new Bundle();
        args.putParcelable("season_summery", season);
        args.putParcelable("default_episode_list", defaultEpisodeList);
        args.putParcelable("row_properties", rowProperties);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialise() {
        super.initialise();
        itemActions = getConfigManager()
                .getItemActions();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, lookups and layout-manager setup
        // run once and the same hierarchy (with its attached adapter) is returned later.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.d3_list_item_fragment, container, false);

            episodeListView = (RecyclerView) rootView.findViewById(R.id.listItemRecyclerView);
            // Tells the RecyclerView that adapter changes do not alter its own size, letting it
            // skip a full relayout on item updates.
            episodeListView.setHasFixedSize(true);
            // Nested scrolling is turned off so this horizontal list does not take part in nested
            // scrolling with a containing scrolling view.
            episodeListView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            episodeListView.setLayoutManager(layoutManager);

            txtSeasonDescription = (TextView) rootView.findViewById(R.id.txt_season_description);
            // The description is only made visible when the flag is set; otherwise it keeps
            // whatever visibility the layout declares.
            if (isSeasonDescAvailable) {
                txtSeasonDescription.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null list means nothing has been fetched yet. The subscription goes into
        // subscriptions. If the request fails, episodes stays null, so the next onViewCreated
        // issues the request again.
        if (episodes == null) {
            subscriptions.add(itemActions.getItem(new ItemParams(
                    season.getId(), ItemParams.ExpandType.children))
                    .subscribe(new ApiResponseObserver<ItemDetail>() {
                        @Override
                        protected void onSuccess(ItemDetail itemDetail) {
                            super.onSuccess(itemDetail);
                            // Takes the item list from the expanded episodes and only then
                            // populates, so populate never sees a null list on this path.
                            episodes = itemDetail.getEpisodes().getItems();
                            populate();
                        }
                    }));
        } else {
            populate();
        }
    }

    @Override
    protected void populate() {
        txtSeasonDescription.setText(season.getShortDescription());
        // The adapter is created only on the first populate; later calls update the description
        // but keep the existing adapter and the list it was given.
        if (episodeListView.getAdapter() == null) {
            d3RowItemAdapter = new ListD3RowItemAdapter(episodes,
                    R.layout.d3_list_row_item,
                    getContext(),
                    isEpisodeDescAvailable);
            episodeListView.setAdapter(d3RowItemAdapter);
        }
    }
}
