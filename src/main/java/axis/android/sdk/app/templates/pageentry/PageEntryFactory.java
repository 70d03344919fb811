/*
 * Chooses which view holder renders a page entry, based on the entry's template string.
 * createPageEntryViewHolder, the base factory's hook, turns that string into a PageEntryTemplate
 * and switches on it to build a hero, list, detail, episodes or people holder. Anything unmatched
 * falls through to DefaultViewHolder. List-style holders get a ListItemConfigHelper that sets item
 * layout, image type and column count. The count is either a fixed number or read from an integer
 * resource through getStandardSingleRowConfig. The navigator and config manager passed at
 * construction are shared by the holders that take them.
 */
package axis.android.sdk.app.templates.pageentry;

import android.content.Context;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.pageentry.helper.UserRatingHelper;
import axis.android.sdk.app.templates.pageentry.people.viewholder.PeopleEntryViewHolder;
import axis.android.sdk.app.templates.pageentry.viewholder.D10ViewHolder;
import axis.android.sdk.app.templates.pageentry.viewholder.D4ViewHolder;
import axis.android.sdk.app.templates.pageentry.viewholder.D8ViewHolder;
import axis.android.sdk.app.templates.pageentry.viewholder.DefaultViewHolder;
import axis.android.sdk.app.templates.pageentry.viewholder.DhHeroViewHolder;
import axis.android.sdk.app.templates.pageentry.viewholder.EpisodesViewHolder;
import axis.android.sdk.app.templates.pageentry.viewholder.HeroCarouselViewHolder;
import axis.android.sdk.app.templates.pageentry.viewholder.ListEntryViewHolder;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.pageentry.BasePageEntryFactory;
import axis.android.sdk.client.ui.pageentry.viewholder.BasePageEntryViewHolder;
import axis.android.sdk.client.util.UiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

public class PageEntryFactory extends BasePageEntryFactory {
    /**
     * Config model read once in the constructor from the config manager's actions and handed only
     * to D10 holders. If the config actions later point at a different model, this field still
     * holds the one read at construction.
     */
    protected ConfigModel configModel;
    private final ConfigManager configManager;
    @NonNull
    private final Navigator navigator;

    public PageEntryFactory(Fragment fragment, ConfigManager configManager, @NonNull Navigator navigator) {
        super(fragment);
        this.configModel = configManager.getConfigActions().configModel;
        this.configManager = configManager;
        this.navigator = navigator;
    }

    @Override
    protected BasePageEntryViewHolder createPageEntryViewHolder(View view, PageEntry pageEntry, Page currentPage) {
        // fromString never returns null, even for an unknown or null string. It returns custom
        // instead, which has no case below, so it reaches the default branch and the
        // DefaultViewHolder at the end.
        PageEntryTemplate pageEntryTemplate = PageEntryTemplate.fromString(pageEntry.getTemplate());
        if (pageEntryTemplate == null) {
            return new DefaultViewHolder(view, pageEntry, currentPage);
        } else {
            switch (pageEntryTemplate) {
                // All four hero-style templates share one carousel holder, which needs nothing
                // beyond the view, entry and page.
                case heroFullscreen:
                case heroCarousel:
                case h1:
                case h7:
                    return new HeroCarouselViewHolder(view, pageEntry, currentPage);
                case t2:
                    // The third argument is the column count, the same slot
                    // getStandardSingleRowConfig fills from a resource. T2 and B2 fix it at 24
                    // rather than reading a per-device value. They differ only in image type: tile
                    // versus block.
                    ListItemConfigHelper tileConfig = new ListItemConfigHelper(R.layout.list_item,
                            ImageType.tile, 24);
                    return new ListEntryViewHolder(view, pageEntry, currentPage, tileConfig, R.layout.list_entry_view_holder, navigator);
                case b2:
                    ListItemConfigHelper blockConfig = new ListItemConfigHelper(R.layout.list_item,
                        ImageType.block, 24);
                    return new ListEntryViewHolder(view, pageEntry, currentPage, blockConfig, R.layout.list_entry_view_holder, navigator);
                // Poster lists, including movie search results, use the shared list_item layout
                // with a fixed column count of 8.
                case p1:
                case searchMovies:
                    ListItemConfigHelper posterConfig = new ListItemConfigHelper(R.layout.list_item,
                            ImageType.poster, 8);
                    return new ListEntryViewHolder(view, pageEntry, currentPage, posterConfig, R.layout.list_entry_view_holder, navigator);
                case dh1:
                case dh2:
                    // Both DH templates use the 16:9 hero layout. A fresh UserRatingHelper is
                    // built for each holder from the user ratings held by the navigator's mediator
                    // and the rating service from the config manager's service factory.
                    return new DhHeroViewHolder(view, pageEntry, currentPage, R.layout.dh_16_9_hero_layout,
                            configManager, navigator, new UserRatingHelper(navigator.getMediator().getUserRatings(),
                                configManager.getServiceFactory().getUserRatingService()));
                case d5:
                    // D5, D6 and D4 read their column count from resources through
                    // getStandardSingleRowConfig, so it can vary with device configuration. They
                    // keep the shared list_item layout and differ in image type.
                    ListItemConfigHelper d5ListItemConfig = getStandardSingleRowConfig(view.getContext(), ImageType.wallpaper, R.integer.d5_column_count);
                    return new ListEntryViewHolder(view, pageEntry, currentPage, d5ListItemConfig, R.layout.list_entry_view_holder, navigator);
                case d6:
                    ListItemConfigHelper d6ListItemConfig = getStandardSingleRowConfig(view.getContext(), ImageType.poster, R.integer.d6_column_count);
                    return new ListEntryViewHolder(view, pageEntry, currentPage, d6ListItemConfig, R.layout.list_entry_view_holder, navigator);
                case d8:
                    // D8 uses the four-argument overload to swap in its own item layout, passes a
                    // null image type, and does not receive the navigator.
                    ListItemConfigHelper d8ListItemConfig = getStandardSingleRowConfig(view.getContext(), null, R.integer.d8_column_count, R.layout.d8_list_item);
                    return new D8ViewHolder(view, pageEntry, currentPage, d8ListItemConfig, R.layout.list_entry_view_holder);
                case d10:
                    // D10 builds its row from its own layout and the config model captured at
                    // construction, not from a ListItemConfigHelper.
                    return new D10ViewHolder(view, pageEntry, currentPage, R.layout.d10_row_layout, configModel, navigator);
                case d4:
                    ListItemConfigHelper colddListItemConfigHelper = getStandardSingleRowConfig(view.getContext(), ImageType.tile, R.integer.d4_column_count);
                    return new D4ViewHolder(view, pageEntry, currentPage, colddListItemConfigHelper, R.layout.list_entry_view_holder, navigator);
                case d3:
                    return new EpisodesViewHolder(view, pageEntry, currentPage);
                case searchPeople:
                    // A missing or empty people list breaks out of the switch. The entry still
                    // renders, but with DefaultViewHolder rather than a people row.
                    if (pageEntry.getPeople() == null || pageEntry.getPeople().size() == 0) {
                        break;
                    }
                    ListItemConfigHelper peopleOrganisationLayout = getStandardSingleRowConfig(view.getContext(), null,
                            R.integer.people_column_count, R.layout.list_item_people);
                    return new PeopleEntryViewHolder(view, pageEntry, currentPage,
                            peopleOrganisationLayout, R.layout.list_entry_view_holder, navigator);
                default:
                    break;
            }
        }
        // Reached by the default case, by custom (the fallback for unrecognised template strings)
        // and by searchPeople without people.
        return new DefaultViewHolder(view, pageEntry, currentPage);
    }

    @NonNull
    protected ListItemConfigHelper getStandardSingleRowConfig(Context context, ImageType imageType, @IntegerRes int columnCountRes) {
        int columns = UiUtils.getIntegerRes(context, columnCountRes);
        return new ListItemConfigHelper(R.layout.list_item, imageType, columns);
    }

    /**
     * Same as the three-argument form but with a caller-chosen item layout, used where row items
     * are not standard list_item cells (D8 credits and people results).
     */
    @NonNull
    protected ListItemConfigHelper getStandardSingleRowConfig(Context context, ImageType imageType, @IntegerRes int columnCountRes,
                                                              @LayoutRes int itemLayoutRes) {
        int columns = UiUtils.getIntegerRes(context, columnCountRes);
        return new ListItemConfigHelper(itemLayoutRes, imageType, columns);
    }
}
