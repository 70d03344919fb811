/*
 * Options for ListActions.getList. The constructor sets only id, and every other field stays null
 * until assigned; getList passes a null field on as null, or uses the default device when device
 * is null.
 */
package axis.android.sdk.client.content.listentry;

import axis.android.sdk.client.content.ListOrderByType;
import axis.android.sdk.client.content.ListOrderType;
import axis.android.sdk.service.CollectionFormats;

public class ListParams {
    public String id;

    public String device = null;
    public CollectionFormats.CSVParams segments = null;

    public Integer page;
    public Integer pageSize;
    public String maxRating;
    public ListOrderType order;
    public ListOrderByType orderBy;
    public String param;
    public String itemType;

    public ListParams(String id) {
        this.id =id;
    }
}
