/*
 * Holds the title, synopsis, classification and, for movies, the duration shown by an item detail
 * entry. The constructor picks the source from the page key. Movie and program detail pages read
 * the item itself; other detail pages read the show that ItemDetailHelper finds for the item.
 * setupSeasonsCount then writes a season count label into a given view.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.client.content.itementry.ItemDetailType;
import axis.android.sdk.client.page.ItemDetailHelper;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseItemDetailEntryViewHolder;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.system.services.log.AxisLogger;

class ItemDetailEntryViewHolder extends BaseItemDetailEntryViewHolder {

    ItemDetailHelper itemDetailHelper = new ItemDetailHelper();
    /**
     * Starts at 0 and is replaced only on movie or program pages, so other detail pages keep 0.
     */
    protected Integer duration = 0;
    protected String title;
    ClassificationSummary classification;
    LayoutInflater layoutInflater;
    String synopsis;
    boolean isMovieDetail;

    ItemDetailEntryViewHolder(View itemView, PageEntry pageEntry,
                              Page page) {
        super(itemView, pageEntry, page);


        // Both keys lead into the same branch, so program details also set isMovieDetail and read
        // their fields from the item.
        if (StringUtils.isEqual(page.getKey(), ItemDetailType.movieDetail.toString())
                || StringUtils.isEqual(page.getKey(), ItemDetailType.programDetail.toString())) {
            isMovieDetail = true;
            title = item.getTitle();
            synopsis = item.getDescription();
            duration = item.getDuration();
            classification = item.getClassification();
        } else {
            isMovieDetail = false;
            title = itemDetailHelper.getShow(item).getTitle();
            synopsis = itemDetailHelper.getShow(item).getDescription();
            classification = itemDetailHelper.getShow(item).getClassification();

        }

        layoutInflater = LayoutInflater.from(itemView.getContext());

    }

    void setupSeasonsCount(TextView txtSeasonsCount) {
        txtSeasonsCount.setVisibility(View.VISIBLE);
        Integer seasonCount = null;
        // The show's count is used first; the item's own count is used when the helper finds no
        // show.
        if (itemDetailHelper.getShow(item) != null) {
            seasonCount = itemDetailHelper.getShow(item).getAvailableSeasonCount();
        } else {
            seasonCount = item.getAvailableSeasonCount();
        }
        if (seasonCount != null) {
            String seasonsCount = "";
            // Example: a count of 3 uses the plural suffix string and 1 uses the singular one. A
            // count of 0 or less logs an error, hides the view, and then still sets the empty
            // text.
            if (seasonCount > 1) {
                seasonsCount = StringUtils.formatWithInt(itemView.getContext(),
                        seasonCount, R.string.txt_seasons_count_suffix);
            } else if (seasonCount == 1) {
                seasonsCount = StringUtils.formatWithInt(itemView.getContext(), seasonCount, R.string.txt_season_count_suffix);
            } else {
                AxisLogger.instance().e("Seasons count returned zero");
                txtSeasonsCount.setVisibility(View.GONE);
            }

            txtSeasonsCount.setText(seasonsCount);

        } else {
            // With no count at all, the view is hidden without logging.
            txtSeasonsCount.setVisibility(View.GONE);

        }
    }

}
