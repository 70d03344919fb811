package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.AccountAlert;
import axis.android.sdk.service.model.AccountDetails;
import axis.android.sdk.service.model.AccountDetailsUpdateRequest;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.AccountUpdateRequest;
import axis.android.sdk.service.model.AddPaymentMethodRequest;
import axis.android.sdk.service.model.ChangePasswordRequest;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceAuthorizationCode;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.DisposeAlertRequest;
import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.ProfileCreationRequest;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.ProfileUpdateRequest;
import axis.android.sdk.service.model.PurchaseRequest;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountApi {
    
    /**
     * Add payment method
     * Add a payment method to user&#39;s account
     *
     * @param body AddPaymentMethodRequest
     * @param lang Output language
     * @return rx.Observable(Object)
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })
    @POST("account/billing/methods")
    Observable<Response<Object>> addPaymentMethod(@Body AddPaymentMethodRequest body, @Query("lang") String lang);
    
    /**
     * Authorize device
     * Authorize a device using second device authorization step based on this device&#39;s id
     *
     * @param body DeviceAuthorizationCode
     * @param lang Output language
     * @return rx.Observable(Device)
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @POST("account/devices/authorization")
    Observable<Response<Device>> authorizeDevice(@Body DeviceAuthorizationCode body, @Query("lang") String lang);
    
    /**
     * Cancel subscription
     * Cancel user&#39;s subscription. This will remove it from future order&#39;s list, but will not invalidate user&#39;s entitlements immediately.
     *
     * @param id Subscription id
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })
    @DELETE("account/billing/subscriptions/{id}")
    Observable<Response<Void>> cancelSubscription(@Path("id") String id, @Query("lang") String lang);
    
    /**
     * Change password
     * Change password associated with user&#39;s account. The new password must be different from old one.
     *
     * @param body ChangePasswordRequest
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })
    @PUT("account/password")
    Observable<Response<Void>> changePassword(@Body ChangePasswordRequest body, @Query("lang") String lang);
    
    /**
     * Change PIN
     * Change parental PIN. The new PIN must be different from the old one. The old PIN could set to empty string in case no parental PIN associated with the account yet.
     *
     * @param body ChangePinRequest
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })
    @PUT("account/pin")
    Observable<Response<Void>> changePin(@Body ChangePinRequest body, @Query("lang") String lang);
    
    /**
     * Create profile
     * Create new profile
     *
     * @param body ProfileCreationRequest
     * @param lang Output language
     * @return rx.Observable(ProfileSummary)
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @POST("account/profiles")
    Observable<Response<ProfileSummary>> createProfile(@Body ProfileCreationRequest body, @Query("lang") String lang);
    
    /**
     * Delete profile
     * Delete profile with provided id
     *
     * @param id Account id
     * @param lang Output language
     * @return rx.Observable()
     */
    @DELETE("account/profiles/{id}")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<Void>> deleteProfileWithId(@Path("id") String id, @Query("lang") String lang);
    
    /**
     * Deregister device
     * Deregister a device, removing it from this account&#39;s registered devices list.
     *
     * @param id Device id
     * @param lang Output language
     * @return rx.Observable()
     */
    @DELETE("account/devices/{id}")
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })
    Observable<Response<Void>> deregisterDevice(@Path("id") String id, @Query("lang") String lang);
    
    /**
     * Dispose alert
     * Dispose alert of specified level for user&#39;s account.
     *
     * @param body Info Alerts
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @POST("account/alert/dispose")
    Observable<Response<Void>> disposeAlert(@Body DisposeAlertRequest body, @Query("lang") String lang);
    
    /**
     * Generate nonce
     * Generates unique object id, based on provided user identity and current timestamp
     *
     * @param lang Output language
     * @return rx.Observable(Object)
     */
    @GET("account/nonce")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<Object>> generateNonce(@Query("lang") String lang);
    
    /**
     * Get account
     * Get information about current user&#39;s account such as email, planId
     *
     * @param lang Output language
     * @return rx.Observable(Account)
     */
    @GET("account")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<Account>> getAccount(@Query("lang") String lang);
    
    /**
     * Get account details
     * Get additional account details like first name, last name and phone number.
     *
     * @return rx.Observable(AccountDetails)
     */
    @GET("account/details")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<AccountDetails>> getAccountDetails();
    
    /**
     * Get alerts
     * Get list of alerts to display to user: successfully paid order, successfully subscribed etc.
     *
     * @param lang Output language
     * @return rx.Observable(AccountAlert)
     */
    @GET("account/alerts")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<List<AccountAlert>>> getAlerts(@Query("lang") String lang);
    
    /**
     * Get device
     * Get information about specific device registered for the current user&#39;s account.
     *
     * @param id Device id
     * @param lang Output language
     * @return rx.Observable(Device)
     */
    @GET("account/devices/{id}")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<Device>> getDevice(@Path("id") String id, @Query("lang") String lang);
    
    /**
     * Get devices list
     * Get list of user&#39;s registered devices
     *
     * @param lang Output language
     * @return rx.Observable(AccountDevices)
     */
    @GET("account/devices")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<AccountDevices>> getDevices(@Query("lang") String lang);
    
    /**
     * Get entitlements
     *
     * @param lang Output language
     * @return rx.Observable(Entitlement)
     */
    @GET("account/entitlements")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<List<Entitlement>>> getEntitlements(@Query("lang") String lang);
    
    /**
     * Get video content
     * Get video media files for specified item id.
     *
     * @param id Item id
     * @param delivery Video delivery method
     * @param resolution Output resolution
     * @param device This device type
     * @param deviceId This device id
     * @param sub Subtitle language
     * @param segments Used segment types
     * @param ff Additional formats
     * @param lang Output language
     * @return rx.Observable(MediaFile)
     */
    @GET("account/items/{id}/videos")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<List<MediaFile>>> getItemMediaFiles(@Path("id") String id, @Query("delivery") CollectionFormats.CSVParams delivery, @Query("resolution") String resolution, @Query("device") String device, @Query("deviceId") String deviceId, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);
    
    /**
     * Get protected video content
     * This is an last step toward playback authorization. Get an protected video media files for specified item id.
     *
     * @param id Item id
     * @param delivery Video delivery method
     * @param resolution Output resolution
     * @param device This device type
     * @param deviceId This device id
     * @param sub Subtitle language type
     * @param segments Used segment types
     * @param ff Additional formats
     * @param lang Output language
     * @return rx.Observable(MediaFile)
     */
    @GET("account/items/{id}/videos-guarded")
    @Headers({
            "type: accountAuth",
            "scope: Playback"
    })
    Observable<Response<List<MediaFile>>> getItemMediaFilesGuarded(@Path("id") String id, @Query("delivery") CollectionFormats.CSVParams delivery, @Query("resolution") String resolution, @Query("device") String device, @Query("deviceId") String deviceId, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);
    
    /**
     * Get payment method
     * Get information for specific payment method associated with account
     *
     * @param id Payment Method id
     * @param lang Output language
     * @return rx.Observable(Object)
     */
    @GET("account/billing/methods/{id}")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<Object>> getPaymentMethod(@Path("id") String id, @Query("lang") String lang);
    
    /**
     * Get payment methods
     * Get list of user&#39;s payment methods.
     *
     * @param lang Output language
     * @return rx.Observable(Object)
     */
    @GET("account/billing/methods")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<List<Object>>> getPaymentMethods(@Query("lang") String lang);
    
    /**
     * Get profile
     * Get information about specific account profile.
     *
     * @param id Account id
     * @param lang Output language
     * @return rx.Observable(ProfileSummary)
     */
    @GET("account/profiles/{id}")
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    Observable<Response<ProfileSummary>> getProfileWithId(@Path("id") String id, @Query("lang") String lang);
    
    /**
     * Get purchases
     * List all purchase orders and subscription associated with user&#39;s account
     *
     * @param lang Output language
     * @return rx.Observable(Object)
     */
    @GET("account/billing/purchases")
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })
    Observable<Response<List<Object>>> getPurchases(@Query("lang") String lang);
    
    /**
     * Purchase
     * Purchase product from subscription catalog
     *
     * @param body PurchaseRequest
     * @param lang Output language
     * @return rx.Observable(Entitlement)
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })
    @POST("account/billing/purchases")
    Observable<Response<Entitlement>> makePurchase(@Body PurchaseRequest body, @Query("lang") String lang);
    
    /**
     * Register device
     * Register a new device, associating it with this account. The devices display name must be unique among all the devices associated with this account.
     *
     * @param body DeviceRegistrationRequest
     * @param lang Output language
     * @return rx.Observable(Device)
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @POST("account/devices")
    Observable<Response<Device>> registerDevice(@Body DeviceRegistrationRequest body, @Query("lang") String lang);
    
    /**
     * Remove payment method
     * Remove payment method associated with user&#39;s account
     *
     * @param id Payment Method id
     * @param lang Output language
     * @return rx.Observable()
     */
    @DELETE("account/billing/methods/{id}")
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })
    Observable<Response<Void>> removePaymentMethod(@Path("id") String id, @Query("lang") String lang);
    
    /**
     * Rename device
     *
     * @param id Device id
     * @param name Device name
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })
    @PUT("account/devices/{id}/name")
    Observable<Response<Void>> renameDevice(@Path("id") String id, @Query("name") String name, @Query("lang") String lang);
    
    /**
     * Request email verification
     * Request email verification for provided account.
     *
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @POST("account/request-email-verification")
    Observable<Response<Void>> requestEmailVerification(@Query("lang") String lang);
    
    /**
     * Update account
     * Update information about current user&#39;s account such as back channel id
     *
     * @param body AccountUpdateRequest
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })
    @POST("account")
    Observable<Response<Void>> updateAccount(@Body AccountUpdateRequest body, @Query("lang") String lang);
    
    /**
     * Update account details
     * Update additional account details.
     *
     * @param body AccountDetailsUpdateRequest
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: CatalogSettings"
    })
    @POST("account/details")
    Observable<Response<Void>> updateAccountDetails(@Body AccountDetailsUpdateRequest body);
    
    /**
     * Update profile
     * Update account profile
     *
     * @param id Account id
     * @param body ProfileUpdateRequest
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @POST("account/profiles/{id}")
    Observable<Response<Void>> updateProfileWithId(@Path("id") String id, @Body ProfileUpdateRequest body, @Query("lang") String lang);
    
    /**
     * Update subscription plan
     * Update subscription plan
     *
     * @param id Subscription id
     * @param planId Plan id
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Commerce"
    })
    @PUT("account/billing/subscriptions/{id}")
    Observable<Response<Void>> updateSubscription(@Path("id") String id, @Query("planId") String planId, @Query("lang") String lang);
    
}
