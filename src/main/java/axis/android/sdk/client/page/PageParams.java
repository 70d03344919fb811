/*
 * A mutable set of page request options. All options start null, and PageActions.getPage passes
 * them to AppApi as they are. When keyDeviceType is null, getPage uses its default device type
 * instead.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.service.CollectionFormats;

public class PageParams {
    public String path;

    public Integer listPageSize = null;
    public Integer maxListPrefetch = null;
    public String itemDetailExpand= null;
    public String itemDetailSelectSeason= null;
    public String textEntryFormat= null;
    public String maxRating= null;
    public String keyDeviceType = null;
    public CollectionFormats.CSVParams segments = null;

    public PageParams() {
    }

    public PageParams(String path) {
        this.path = path;
    }
}
