/*
 * Shows a show's episodes as a row: a title, a season selector and a pager with one page per
 * season that cannot be swiped. The constructor reads the detail item and its seasons. When the
 * row asks for descending order, it reverses the season list in place, so the spinner labels and
 * the pager adapter built later follow the same order. On phones a spinner picks the season and
 * drives the pager; on tablets a tab strip linked to the pager does this. setCurrentItem keeps the
 * spinner in step when the page is changed from elsewhere.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.pageentry.adapter.SeasonsPagerAdapter;
import axis.android.sdk.client.page.ItemDetailHelper;
import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.client.ui.pageentry.adapter.BaseSeasonItemAdapter;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseSeasonItemViewHolder;
import axis.android.sdk.client.ui.widget.CustomViewPager;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.client.util.UiUtils;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.ui.common.DeviceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EpisodesViewHolder extends BaseSeasonItemViewHolder {
    private RelativeLayout mainLayout;

    protected ItemDetailHelper itemDetailHelper = new ItemDetailHelper();

    private TextView rowTitle;
    private Spinner spnSeasonSelector;
    private TabLayout tabSeasonSelector;

    protected ItemDetail itemDetail;
    protected ItemList seasons;

    /**
     * True until the spinner's first selection callback arrives. That first callback comes from
     * the spinner's initial selection, not a user choice, so it is swallowed and cannot move the
     * pager.
     */
    private boolean initSpinner;

    public EpisodesViewHolder(View itemView, PageEntry pageEntry, Page page) {
        super(itemView, pageEntry, page);
        itemDetail = pageEntry.getItem();
        seasons = itemDetailHelper.getSeasons(itemDetail);

        // Runs after seasons is assigned, because the descending option reverses that list.
        setupCustomProperties();
    }

    @Override
    protected void buildView(Context context) {
        // The pager must exist before defineLayout, because setupLayout, reached from there, sizes
        // the pager and links the tab strip to it.
        viewPager = new CustomViewPager(context);
        defineLayout(context);
        // A fragment-backed pager adapter places its pages under the pager's id, so the pager gets
        // a generated unique id. Adding the pager after mainLayout puts it after the title and
        // selectors in itemView's child order.
        viewPager.setId(View.generateViewId());
        ((ViewGroup) itemView).addView(viewPager);
    }

    @Override
    protected void defineLayout(Context context) {
        // Inflated with no parent and then added to itemView by hand. The findViewById lookups in
        // setupLayout only find these views after this add.
        mainLayout = (RelativeLayout) LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.episodes_list_entry_view_holder, null, false);
        ((ViewGroup) itemView).addView(mainLayout);
        setupLayout();
    }

    @Override
    protected void setupCustomProperties() {
        if (rowProperties != null) {
            ListEntryProperties.PropertyValue seasonOrder = rowProperties.getSeasonOrder();

            if (seasonOrder != null
                    && StringUtils.isEqual(seasonOrder.getPropertyValue(),
                    ListEntryProperties.PropertyValue.DESCENDING.toString())) {
                // Reverses the list in place: seasons 1, 2, 3 become 3, 2, 1, so position 0 of
                // both the spinner and the pager is the highest-numbered season.
                Collections.reverse(seasons.getItems());
            }
        }
    }

    private void setupLayout() {
        rowTitle = itemView.findViewById(R.id.listTitle);

        spnSeasonSelector = itemView.findViewById(R.id.spn_season_selector);
        tabSeasonSelector = itemView.findViewById(R.id.tab_season_selector);

        if (!DeviceConfig.isTablet()) {
            spnSeasonSelector.setVisibility(View.VISIBLE);
            tabSeasonSelector.setVisibility(View.GONE);
            initSpinner = true;
            spnSeasonSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Example: the spinner reports position 0 on its first layout, and that call
                    // only clears the flag. A later user pick of position 2 turns the pager to
                    // page 2.
                    if (!initSpinner) {
                        viewPager.setCurrentItem(position);
                    }
                    initSpinner = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    //Do nothing
                }
            });

        } else {
            tabSeasonSelector.setVisibility(View.VISIBLE);
            spnSeasonSelector.setVisibility(View.GONE);
        }

        setupViewPager();
    }

    private void setupViewPager() {
        // Height is fixed from a dimension resource. Swiping is disabled, so pages change only
        // through the spinner, the tabs or setCurrentItem.
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemView.getResources().getDimensionPixelSize(
                        R.dimen.d3_view_pager_layout_height)));
        ((CustomViewPager) viewPager).setPagingEnabled(false);
        // The tab strip is linked even on phones, where it stays hidden.
        tabSeasonSelector.setupWithViewPager(viewPager);
    }


    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        rowTitle.setText(pageEntry.getTitle());

        // Tablets need no spinner data because the tab strip takes its tabs from the pager
        // adapter.
        if (!DeviceConfig.isTablet()) {
            populateSpinner();
        }
    }

    private void populateSpinner() {
        List<String> spinnerList = new ArrayList<>();

        String preFix = UiUtils.getStringRes(itemView.getContext(), R.string.txt_season_prefix);

        for (ItemSummary seasonItem : seasons.getItems()) {
            // Label example: a prefix of Season and season number 3 give SEASON 3. A null season
            // number would print null.
            spinnerList.add(preFix.toUpperCase() + " " + seasonItem.getSeasonNumber());
        }

        // The adapter is built only once, so on a later bind the labels from the first build stay.
        if (spnSeasonSelector.getAdapter() == null) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(itemView.getContext(),
                    R.layout.episode_spinner_item, spinnerList);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnSeasonSelector.setAdapter(spinnerAdapter);
        }

        Integer seasonNumber = itemDetail.getSeasonNumber();
        if (seasonNumber != null) {
            // Opens the page whose season carries this number, whatever the list order. If none
            // matches, position seasonNumber - 1 is used. Both calls run only when the detail
            // carries a season number.
            int seasonIndex = seasonNumber - 1;
            List<ItemSummary> seasonItems = seasons.getItems();
            for (int i = 0; i < seasonItems.size(); i++) {
                if (seasonNumber.equals(seasonItems.get(i).getSeasonNumber())) {
                    seasonIndex = i;
                    break;
                }
            }
            // No smooth scroll, so the row opens directly on the chosen season.
            viewPager.setCurrentItem(seasonIndex, false);
            spnSeasonSelector.setSelection(seasonIndex);
        }
    }

    @Override
    protected void bindAdapter() {
        // Rebinds reuse the pager's adapter; only the first bind builds one. It is built from the
        // seasons, the episodes the helper finds in the detail, and the season prefix, and it
        // needs pageFragment to be set for its fragment manager.
        baseSeasonItemAdapter = (BaseSeasonItemAdapter) viewPager.getAdapter();

        if (baseSeasonItemAdapter == null) {
            baseSeasonItemAdapter = new SeasonsPagerAdapter(pageFragment.getFragmentManager(), seasons,
                    itemDetailHelper.getEpisodes(itemDetail),
                    UiUtils.getStringRes(itemView.getContext(), R.string.txt_season_prefix),
                    rowProperties);
            viewPager.setAdapter(baseSeasonItemAdapter);
        }
    }

    @Override
    public void setCurrentItem(int position) {
        super.setCurrentItem(position);
        // Tablets skip this because the linked tab strip follows the pager by itself.
        if (!DeviceConfig.isTablet()) {
            spnSeasonSelector.setSelection(position);
        }
    }
}
