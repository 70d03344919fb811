/*
 * Fetches one item's detail: getItem turns an ItemParams into a ContentApi.getItem call, fills in
 * the account subscription and a default device, and returns the response observable wrapped by
 * RxUtils.inBackground.
 */
package axis.android.sdk.client.content.itementry;

import android.support.annotation.NonNull;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.RxUtils;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.service.model.ItemDetail;

import retrofit2.Response;

import rx.Observable;

public class ItemActions extends ContentActions {
    /**
     * Device type sent when ItemParams.device is null.
     */
    private final String defaultDeviceType;

    protected AccountModel accountModel;

    /**
     * apiHandler is dereferenced in the super constructor, so it must not be null.
     */
    public ItemActions(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel, String defaultDeviceType) {
        super(apiHandler, sessionManager);
        this.accountModel = accountModel;
        this.defaultDeviceType = defaultDeviceType;
    }

    /**
     * Enum fields are sent as their toString query values and stay null when unset. The
     * subscription is read from accountModel on each call, so a changed subscription applies to
     * the next request.
     */
    public Observable<Response<ItemDetail>> getItem(@NonNull ItemParams itemParams) {
        return RxUtils.inBackground(
                contentApi.getItem(
                        itemParams.id,
                        itemParams.maxRating,
                        itemParams.expandType != null ? itemParams.expandType.toString() : null,
                        itemParams.selectSeason != null ? itemParams.selectSeason.toString() : null,
                        itemParams.useCustomId,
                        itemParams.device != null ? itemParams.device : defaultDeviceType,
                        accountModel.getSubscription(),
                        itemParams.segments,
                        ApiConstants.FEATURE_FLAG_IDP,
                        null
                )
        );
    }
}
