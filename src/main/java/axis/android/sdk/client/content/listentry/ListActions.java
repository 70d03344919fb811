/*
 * Fetches one page of a list: getList maps ListParams onto ContentApi.getList, adds the account
 * subscription and a default device, and returns the response observable wrapped by
 * RxUtils.inBackground. ListItemSummaryManager uses it to page rows in.
 */
package axis.android.sdk.client.content.listentry;

import android.support.annotation.NonNull;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.RxUtils;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.service.model.ItemList;

import retrofit2.Response;

import rx.Observable;

public class ListActions extends ContentActions {

    /**
     * Used whenever ListParams.device is null.
     */
    private final String defaultDeviceType;
    protected AccountModel accountModel;

    public ListActions(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel, String defaultDeviceType) {
        super(apiHandler, sessionManager);
        this.accountModel = accountModel;
        this.defaultDeviceType = defaultDeviceType;
    }

    /**
     * A null order, orderBy, page or pageSize is passed on as null. The enums go out as their
     * query strings; for example, ascending with dateAdded gives "asc" and "date-added". The
     * subscription is read from accountModel on every call.
     */
    public Observable<Response<ItemList>> getList(@NonNull ListParams listParams) {

        return RxUtils.inBackground(
                contentApi.getList(
                        listParams.id,
                        listParams.page,
                        listParams.pageSize,
                        listParams.maxRating,
                        listParams.order != null ? listParams.order.toString() : null,
                        listParams.orderBy != null ? listParams.orderBy.toString() : null,
                        listParams.param,
                        listParams.itemType,
                        listParams.device != null ? listParams.device : defaultDeviceType,
                        accountModel.getSubscription(),
                        listParams.segments,
                        ApiConstants.FEATURE_FLAG_IDP,
                        null
                )
        );
    }
}
