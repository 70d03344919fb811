/*
 * Resolves the show, season list or episode list for an ItemDetail by following its links upward
 * according to its type (SHOW, SEASON or EPISODE). It also fills the expansion options of a
 * PageParams from a page key and attaches an ItemDetail to the item detail entries of a page. Each
 * lookup method returns null and logs a warning when a needed link is missing.
 */
package axis.android.sdk.client.page;

import android.support.annotation.NonNull;

import axis.android.sdk.client.content.itementry.ItemDetailType;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.system.services.log.AxisLogger;

import java.util.List;

public class ItemDetailHelper {
    private static final String TAG = ItemDetailHelper.class.getSimpleName();

    /**
     * A SEASON's own show link is returned even when that link is null, and in that case no
     * warning is logged. An EPISODE goes through its season to reach the show, and warns and
     * returns null when it has no season.
     */
    public ItemDetail getShow(@NonNull ItemDetail itemDetail) {
        switch (itemDetail.getType()) {
            case SHOW:
                return itemDetail;
            case SEASON:
                return itemDetail.getShow();
            case EPISODE:
                if(itemDetail.getSeason() != null) {
                    return itemDetail.getSeason().getShow();
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Show Details from Season");
                }
        }
        return null;
    }

    /**
     * A SHOW returns its own seasons. A SEASON goes one link up and an EPISODE goes two links up
     * to reach the show whose seasons are returned. Each missing link is logged and gives null.
     */
    public ItemList getSeasons(@NonNull ItemDetail itemDetail) {
        switch (itemDetail.getType()) {
            case SHOW:
                return itemDetail.getSeasons();
            case SEASON:
                if(itemDetail.getShow() != null) {
                    return itemDetail.getShow().getSeasons();
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Season list");
                }
                break;
            case EPISODE:
                if(itemDetail.getSeason() != null
                        && itemDetail.getSeason().getShow() != null) {
                    return itemDetail.getSeason().getShow().getSeasons();
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Season list from Show");
                }
                break;
        }
        return null;
    }

    /**
     * A SHOW and a SEASON both return the episodes they hold directly. An EPISODE returns its
     * season's episodes, so it receives the list it belongs to.
     */
    public ItemList getEpisodes(@NonNull ItemDetail itemDetail) {
        switch (itemDetail.getType()) {
            case SHOW:
                return itemDetail.getEpisodes();
            case SEASON:
                return itemDetail.getEpisodes();
            case EPISODE:
                if(itemDetail.getSeason() != null) {
                    return itemDetail.getSeason().getEpisodes();
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Episode list from Season");
                }
                break;
        }
        return null;
    }

    /**
     * Changes the given PageParams in place and returns that same object. A showDetail key expands
     * everything and preselects the first season. A seasonDetail or episodeDetail key only expands
     * everything. Any other type leaves the params unchanged.
     */
    public PageParams getItemDetailPageParams(@NonNull PageParams pageParams, String pageKey){
        if(!StringUtils.isNull(pageKey)){
            ItemDetailType type = ItemDetailType.fromString(pageKey);
            switch (type){
                case showDetail:
                    pageParams.itemDetailExpand = ItemParams.ExpandType.all.toString();
                    pageParams.itemDetailSelectSeason = ItemParams.SelectSeason.first.toString();
                    break;
                case seasonDetail:
                case episodeDetail:
                    pageParams.itemDetailExpand = ItemParams.ExpandType.all.toString();
                    break;
            }
            return pageParams;
        }else{
            // A key that StringUtils.isNull reports causes an exception here rather than a request
            // with no detail options.
            throw new IllegalStateException("PageKey returned null/empty");
        }
    }

    /**
     * Changes the list's entries in place: every ITEMDETAILENTRY gets the same ItemDetail, and
     * entries of other types are left untouched.
     */
    public void feedItemDetailEntries(@NonNull ItemDetail itemDetail, @NonNull List<PageEntry> pageEntries){
        for(PageEntry entry: pageEntries){
            if(entry.getType() == PageEntry.TypeEnum.ITEMDETAILENTRY){
                entry.setItem(itemDetail);
            }
        }
    }
}
