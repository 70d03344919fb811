/*
 * Static entry point that holds the SDK's shared state and starts each purchase, product and
 * price-change flow. sdkInitialize must run first. It reads the manifest meta-data, creates the
 * purchase session, the HTTP client and the interactors, and starts OpenID discovery. The buy
 * methods check the user's globoId and store the user and callback in the static fields.
 * Subscriptions then query existing billing purchases before eligibility is decided, while in-app
 * items go straight to RegistrationActivity. Product lookups go through
 * vendingInteractor.lookupSubscription, and price-change results are looked up in the interactor's
 * cache first.
 */
package com.selvoro.globovendassdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import br.com.quarerio.android.R;

import com.android.billingclient.api.SkuDetails;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.data.repository.remote.enuns.MessageTypeEnum;
import com.selvoro.globovendassdk.data.repository.remote.input.CurrentToken;
import com.selvoro.globovendassdk.data.service.network.VendingPlatform;
import com.selvoro.globovendassdk.data.service.network.callback.FindBillingPurchasedCallback;
import com.selvoro.globovendassdk.data.service.network.callback.PriceChangePeriodRequestCallback;
import com.selvoro.globovendassdk.data.service.network.mapper.PriceChangePeriodRequestMapperCallback;
import com.selvoro.globovendassdk.domain.callback.PriceChangePeriodCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Environment;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import com.selvoro.globovendassdk.openidconnect.DiscoveryInteractor;
import com.selvoro.globovendassdk.openidconnect.ManageToken;
import com.selvoro.globovendassdk.presenter.scene.message.MessageActivity;
import com.selvoro.globovendassdk.presenter.scene.registration.RegistrationActivity;

import net.openid.appauth.AuthState;

import com.android.billingclient.api.BillingResult;
import app.vending.AuthStateStorage;
import app.vending.BillingErrorListener;
import app.vending.EligibilityChecker;
import app.vending.ChangeProductSkuListener;
import app.vending.EmptyAuthenticateUserCallback;
import app.vending.EmptyPurchaseTransactionCallback;
import app.vending.BillingErrorHandler;
import app.vending.PriceChangeVerifier;
import app.vending.SkuDetailsListener;
import app.vending.RegistrationModel;
import app.vending.TransactionCancelHandler;
import app.vending.VendingHttpClient;
import app.vending.VendingInteractor;
import app.billing.purchase.PriceChangeTask;
import app.billing.purchase.PurchaseCallback;
import app.billing.purchase.QueryPurchasesTask;
import app.identity.InstanceId;
import internal.vending.core.data.remote.EnvironmentExtensionsKt;
import purchase.remote.EnvironmentHolder;
import purchase.remote.RemoteInteractors;
import app.presenter.error.ErrorScreenLauncher;
import app.error.BaseErrorActivity;
import app.changeproduct.ChangeProductMarker;
import app.presenter.message.InAppMessage;
import cache.product.PurchaseSnapshot;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.NonNull;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * Every field and method is static, so the fields act as process-wide state: sdkInitialize fills
 * them, and the flows below and the getters read them.
 */
public final class GloboVendingSdk {

  /**
   * Created anew by each sdkInitialize call. The buy methods write the order id, token,
   * transaction id and purchaser into it, and startRegistration reads the order id, token and
   * eligible value back out.
   */
  public static PurchaseSnapshot vendingSession;
  public static AuthenticatedUser authenticatedUser;
  /**
   * Set to an EmptyPurchaseTransactionCallback during init so failures always have a receiver,
   * then replaced by the callback each purchase call passes in.
   */
  public static PurchaseTransactionCallback transactionCallback;
  public static VendingHttpClient api;
  public static TransactionCancelHandler proxy;
  public static RemoteInteractors remoteInteractors;
  public static AuthStateStorage storageInteractor;
  /**
   * Filled from the manifest key com.selvoro.vending.sdk.AppId during init; setAppId can overwrite
   * it afterwards.
   */
  public static String appId;
  public static String baseUrl;
  public static String bffBaseUrl;
  public static InstanceId instanceId;
  public static VendingInteractor vendingInteractor;
  public static ErrorScreenLauncher sceneFactory;
  public static ManageToken manageToken;
  /**
   * Built from the environment's id URL and passed to DiscoveryInteractor, while appAuthRedirect
   * comes from the manifest and goes to ManageToken.
   */
  public static Uri redirectUri;
  public static String appAuthRedirect;
  public static String sdkEmail;

  /**
   * Converts the raw entry with String.valueOf, so a non-string value is returned as its text, for
   * example an integer 123 becomes "123". A missing key and an empty text both raise
   * IllegalStateException with the caller's message.
   */
  public static String readMetaDataString(
    @NotNull Bundle metaData,
    @NotNull String key,
    @NotNull String notFoundErrorMessage
  ) {
    Object rawValue = metaData.get(key);

    if (rawValue == null) {
      throw new IllegalStateException(notFoundErrorMessage);
    }

    String value = String.valueOf(rawValue);

    if (value.isEmpty()) {
      throw new IllegalStateException(notFoundErrorMessage);
    }

    return value;
  }

  /**
   * Builds an error InAppMessage from resource strings plus a fixed support link. It passes the
   * message serialized under "EXTRA_MESSAGE" to MessageActivity, then closes the current loading
   * screen.
   */
  public static void showInconsistencyError(Activity activity) {
    InAppMessage inAppMessage = new InAppMessage(
      activity
        .getResources()
        .getString(R.string.inconsistency_subscription_error_cod),
      activity
        .getResources()
        .getString(R.string.inconsistency_subscription_error_title),
      activity
        .getResources()
        .getString(R.string.inconsistency_subscription_error_message),
      "chat.support.example/products/chat/bot",
      null,
      activity
        .getResources()
        .getString(R.string.inconsistency_subscription_error_btn),
      null,
      null,
      MessageTypeEnum.ERROR
    );
    Intent intent = new Intent(activity, MessageActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("EXTRA_MESSAGE", inAppMessage);
    intent.putExtras(bundle);
    activity.startActivity(intent);
    LoadingActivity.finishCurrent();
  }

  /**
   * Inicializa o SDK.
   * É necessário que o appId e o appAuthRedirect estejam configurados no arquivo AndroidManifest como Meta Data.
   * <p><br>
   * Exemplo de configuração no arquivo AndroidManifest:
   * <p><br>
   * <pre>
   * &lt;application
   *       &lt;meta-data
   *             android:name="com.selvoro.vending.sdk.AppId"
   *             android:value="valor do appId" /&gt;
   * &lt;/application&gt;
   * </pre>
   * <p/><br>
   *
   * @param context     corrente do aplicativo para obter valores do PackageManager.
   * @param environment para determinar o ambiente de integração.
   * @throws IllegalStateException Caso algumas configurações como appId ou appAuthRedirect não foram encontradas.
   */

  public static void sdkInitialize(
    @NonNull Context context,
    @NonNull Environment environment
  ) {
    // The appId is read before any state is built, so a missing configuration fails early.
    // PackageManager's checked NameNotFoundException is rethrown as IllegalStateException, the
    // same type raised for missing keys.
    try {
      Bundle metaData = getMetaData(context);
      appId =
        readMetaDataString(
          metaData,
          "com.selvoro.vending.sdk.AppId",
          "Não foi encontrado a configuração appId"
        );
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      Log.e(
        "GloboVendingSdk",
        "Nao foi possível encontrar valor no PackageManager",
        nameNotFoundException
      );
      throw new IllegalStateException(nameNotFoundException.getMessage());
    }

    // Publishes the chosen environment in the shared holder. The URLs below are also derived from
    // the same environment value.
    EnvironmentHolder.currentEnvironment = environment;
    // Replaces any earlier session, so purchase data from a previous initialization is dropped.
    vendingSession = new PurchaseSnapshot();

    baseUrl = EnvironmentExtensionsKt.getServerUrl(environment);
    bffBaseUrl = EnvironmentExtensionsKt.getBffUrl(environment);
    sceneFactory = new ErrorScreenLauncher();
    remoteInteractors = new RemoteInteractors();
    // The cancel handler shares the same RemoteInteractors instance created just above.
    proxy = new TransactionCancelHandler(remoteInteractors);

    storageInteractor = new AuthStateStorage();
    transactionCallback = new EmptyPurchaseTransactionCallback();

    // The interactor below receives this client and the same session object, so what it records is
    // what the buy methods read.
    api = new VendingHttpClient(new VendingPlatform(baseUrl));
    instanceId = new InstanceId(context);
    vendingInteractor =
      new VendingInteractor(context, api, environment, vendingSession);

    redirectUri = Uri.parse(EnvironmentExtensionsKt.getIdUrl(environment));

    // appAuthRedirect is required just like appId; its absence stops initialization before
    // discovery or token management is set up.
    try {
      getMetaData(context);
      appAuthRedirect =
        readMetaDataString(
          getMetaData(context),
          "appAuthRedirect",
          "Nao foi possivel encontrar a configuracao da uri" +
          "redirect do openidconnect"
        );
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      Log.e(
        "GloboVendingSdk",
        "Nao foi possível encontrar valor no PackageManager",
        nameNotFoundException
      );
      throw new IllegalStateException(nameNotFoundException.getMessage());
    }

    sdkEmail = "your-client-id@apps.example";
    DiscoveryInteractor discoveryInteractor = new DiscoveryInteractor(
      context,
      redirectUri
    );
    // Discovery is started before ManageToken is created with the manifest redirect and the fixed
    // client identifier.
    discoveryInteractor.start();
    manageToken = new ManageToken(context, appAuthRedirect, sdkEmail);
  }

  /**
   * Looks up the subscription details for productId and hands them to ChangeProductSkuListener.
   * That listener receives a marker carrying the screen, the globoId (as userId), the eligibility,
   * the product (as sku) and the contract checkbox flag.
   */
  public static void prepareChangeProduct(
    @NonNull BaseErrorActivity activity,
    @NonNull String productId,
    @NonNull String globoId,
    @NonNull Boolean checkboxContractBtn,
    @NonNull Eligible eligible
  ) {
    ChangeProductMarker changeProductMarker = new ChangeProductCallback(activity, globoId, eligible, productId, checkboxContractBtn) {

      // On a billing failure the shared transactionCallback receives a VendingError built from the
      // result, and the calling screen is closed.
      @Override
      public void onFailure(@NotNull BillingResult billingResult) {
        Log.e("GloboVendingSdk", "Failure: " + billingResult.getDebugMessage());
        transactionCallback.transactionFailed(new VendingError(billingResult));
        activity.finish();
      }
    };

    vendingInteractor.lookupSubscription(
      productId,
      new ChangeProductSkuListener(
        vendingInteractor,
        eligible,
        changeProductMarker,
        activity
      )
    );
  }

  /**
   * Returns the country code, or null when any step of the chain throws. For example, a user with
   * no address makes getAddress() return null, and the resulting exception is caught.
   */
  public static String verifyUserCountry(User user) {
    String country = null;
    try {
      country = user.getAddress().getCountry().getCode();
    } catch (Exception exception) {}
    return country;
  }

  public static void setAppId(String appId) {
    GloboVendingSdk.appId = appId;
  }

  /**
   * Throws IllegalStateException when the application declares no meta-data at all.
   * NameNotFoundException is left for the caller to convert.
   */
  public static Bundle getMetaData(@NotNull Context context)
    throws PackageManager.NameNotFoundException {
    Bundle metaData = context
      .getPackageManager()
      .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
      .metaData;
    if (metaData == null) {
      throw new IllegalStateException(
        "Não foi encontrado as configurações appId ou publicKey " +
        "do arquivo manifesto"
      );
    } else {
      return metaData;
    }
  }

  /**
   * Inicia o fluxo de compra de uma assinatura.
   *
   * @param productId         id do produto para realizar a compra.
   * @param orderId           identificador único do pedido
   * @param purchaseToken     token que identifica de forma exclusiva esta compra
   * @param authenticatedUser usuário autenticado.
   * @param activity          tela associada para mostrar o fluxo de compra.
   * @param callback          interface configurada para obter a notificação da transação.
   */

  public static void buySubs(
    @NonNull String productId,
    String orderId,
    String purchaseToken,
    @NonNull AuthenticatedUser authenticatedUser,
    @NonNull Activity activity,
    @NonNull PurchaseTransactionCallback callback
  ) {
    // Users without a globoId never reach billing; the callback instead receives
    // userNotAuthenticated with an empty login callback.
    if (hasGloboId(authenticatedUser)) {
      // The loading screen is shown first so that startRegistration or showInconsistencyError can
      // later close it through LoadingActivity.finishCurrent.
      activity.startActivity(new Intent(activity, LoadingActivity.class));
      setTransactionCallback(callback);
      setAuthenticatedUser(authenticatedUser);
      storeLoggedUserInSession(authenticatedUser);
      if (vendingSession != null) {
        vendingSession.setOrderId(orderId);
      }
      if (vendingSession != null) {
        vendingSession.setPurchaseToken(purchaseToken);
      }
      // Without a session the order id and token writes above are skipped, and this throws,
      // meaning sdkInitialize was never called.
      if (vendingSession == null) {
        throw new IllegalStateException(
          "No VendingSession found. Did you initialized the sdk?"
        );
      }
      String globoId = authenticatedUser.getGloboId();
      long currentTimeMillis = System.currentTimeMillis();
      // The id joins a fixed prefix, the globoId and the current time. For example, globoId "abc"
      // at 42 ms gives "GOOGLE-abc-42".
      vendingSession.setTransactionId(
        "GOOGLE-" + globoId + "-" + currentTimeMillis
      );
      Context baseContext = activity.getBaseContext();
      // EligibilityChecker receives the user's existing billing purchases through
      // FindBillingPurchasedCallback, which also holds the interactor's session.
      EligibilityChecker purchasesListener = new EligibilityChecker(
        productId,
        authenticatedUser,
        activity,
        callback
      );
      FindBillingPurchasedCallback findBillingPurchasedCallback =
        new FindBillingPurchasedCallback(
          vendingInteractor.session,
          purchasesListener
        );
      // connectAndRun connects to the billing platform and runs the purchase query; the results
      // flow into the callback above.
      new QueryPurchasesTask(
        baseContext,
        findBillingPurchasedCallback,
        vendingInteractor.client.platform
      ).connectAndRun();
    } else {
      callback.userNotAuthenticated(
        new EmptyAuthenticateUserCallback()
      );
    }
  }

  /**
   * Null email or name become "", so the purchaser's fields are never null. The method does
   * nothing when no session exists.
   */
  public static void storeLoggedUserInSession(
    AuthenticatedUser authenticatedUser
  ) {
    if (vendingSession != null) {
      User user = new User();
      String email = authenticatedUser.getEmail();
      String fullName = authenticatedUser.getName();
      user.setEmail(email == null ? "" : email);
      user.setFullName(fullName == null ? "" : fullName);

      vendingSession.setPurchaser(user);
    }
  }

  /**
   * Unlike buySubs, this shows no loading screen and runs no purchase query or transaction id
   * step. It goes straight to registration with item type "inapp".
   */
  public static void buyInApp(
    @NonNull String productId,
    String orderId,
    String purchaseToken,
    @NonNull Activity activity,
    @NonNull AuthenticatedUser authenticatedUser,
    @NonNull PurchaseTransactionCallback callback
  ) {
    if (hasGloboId(authenticatedUser)) {
      if (vendingSession != null) {
        vendingSession.setOrderId(orderId);
      }
      if (vendingSession != null) {
        vendingSession.setPurchaseToken(purchaseToken);
      }
      startPurchaseFlow(
        productId,
        "inapp",
        activity,
        authenticatedUser,
        callback
      );
    } else {
      callback.userNotAuthenticated(
        new EmptyAuthenticateUserCallback()
      );
    }
  }

  /**
   * TextUtils.isEmpty treats null and "" the same, so both count as missing. The user object
   * itself must not be null.
   */
  public static boolean hasGloboId(
    AuthenticatedUser authenticatedUser
  ) {
    if (TextUtils.isEmpty(authenticatedUser.getGloboId())) {
      Log.e("GloboVendingSdk", "O GloboID está nulo ou vazio...");
      return false;
    }
    return true;
  }

  public static void setAuthenticatedUser(
    AuthenticatedUser authenticatedUser
  ) {
    GloboVendingSdk.authenticatedUser = authenticatedUser;
  }

  public static void setTransactionCallback(
    PurchaseTransactionCallback transactionCallback
  ) {
    GloboVendingSdk.transactionCallback = transactionCallback;
  }

  /**
   * A null user raises IllegalStateException; otherwise the user becomes the shared authenticated
   * user before registration starts.
   */
  public static void startPurchaseFlow(
    @NonNull String productId,
    @NonNull String itemType,
    @NonNull Activity activity,
    AuthenticatedUser authenticatedUser,
    @NonNull PurchaseTransactionCallback callback
  ) {
    if (authenticatedUser != null) {
      setAuthenticatedUser(authenticatedUser);
    } else {
      throw new IllegalStateException(
        "Precisa ser passado um usuário logado " +
        "(authenticatedUser) para iniciar fluxo de compra de assinatura"
      );
    }
    startRegistration(productId, itemType, activity, callback);
  }

  public static void startRegistration(
    String productId,
    String itemType,
    Activity activity,
    com.selvoro.globovendassdk.PurchaseTransactionCallback transactionCallback
  ) {
    // The callback is stored before the branch, so it is also in place when the error screen path
    // is taken.
    GloboVendingSdk.transactionCallback = transactionCallback;

    // Registration needs both the session and its eligibility result. If either is missing, the
    // error screen opens and the loading screen is left as is.
    if (
      vendingSession == null ||
      vendingSession.getEligible() == null
    ) {
      Log.e("GloboVendingSdk", "Session or Eligible Object is null...");
      sceneFactory.startErrorScreen(activity);
    } else {
      Intent intent = new Intent(
        activity.getBaseContext(),
        RegistrationActivity.class
      );
      Bundle bundle = new Bundle();
      // The model is serialized under the "registrationModel" key with the session's order id,
      // token and eligibility. RegistrationActivity therefore works from a snapshot taken at this
      // moment.
      bundle.putSerializable(
        "registrationModel",
        new RegistrationModel(
          productId,
          itemType,
          vendingSession.getOrderId(),
          vendingSession.getPurchaseToken(),
          vendingSession.getEligible()
        )
      );
      intent.putExtras(bundle);
      activity.startActivity(intent);
      // Closes the loading screen that buySubs opened.
      LoadingActivity.finishCurrent();
    }
  }

  /**
   * Maps each purchase in the session to a sku/token pair in the same order. An empty purchase
   * list gives an empty list, and the session must exist.
   */
  public static List<CurrentToken> currentTokenFactory() {
    List<CurrentToken> currentTokens = new ArrayList<>();

    for (Purchase purchase : vendingSession.getPurchases()) {
      currentTokens.add(
        new CurrentToken(purchase.getSku(), purchase.getToken())
      );
    }

    return currentTokens;
  }

  public static PurchaseSnapshot getVendingSession() {
    return vendingSession;
  }

  public static VendingHttpClient getApi() {
    return api;
  }

  public static String getAppId() {
    return appId;
  }

  public static String getBaseUrl() {
    return baseUrl;
  }

  /**
   * Builds a diagnostic line from the stored OpenID AuthState. The access token expiry prints
   * "null" when no expiration time is stored.
   */
  public static String getAuthState(Activity activity) {
    AuthState authState =
      getStorageInteractor()
        .getAuthState(activity.getApplicationContext());
    String expiresAt = null;
    Long expiresInSecond = 0L;

    if (authState.getAccessTokenExpirationTime() != null) {
      expiresAt = new Date(authState.getAccessTokenExpirationTime()).toString();
    }

    // The refresh expiry is read only when the last token response carries "refresh_expires_in";
    // otherwise 0 is printed. A non-numeric value makes Long.parseLong throw
    // NumberFormatException.
    if (
      (authState.getLastTokenResponse() != null) &&
      (authState.getLastTokenResponse().additionalParameters != null) &&
      authState.getLastTokenResponse().additionalParameters.containsKey("refresh_expires_in")
    ) {
      expiresInSecond =
        Long.parseLong(
          authState
            .getLastTokenResponse()
            .additionalParameters
            .get("refresh_expires_in")
        );
    }

    // For example, a stored "refresh_expires_in" of "1800" with no refresh due yields "...
    // RefreshToken Expiration in (segundos): 1800 - Needed RefreshToken: false".
    return (
      "AccessToken Expiration: " +
      expiresAt +
      " - RefreshToken Expiration in " +
      "(segundos): " +
      expiresInSecond +
      " - Needed RefreshToken: " +
      authState.getNeedsTokenRefresh()
    );
  }

  /**
   * Método que permite puxar dados referentes a um produto em particular existente na loja.
   *
   * @param productId id do produto na loja onde deseja obter os dados
   * @param callback  interface para que a resposta seja devolvida
   */
  public static void requestProductData(
    @NonNull String productId,
    @NonNull RequestProductDataCallback callback
  ) {
    PurchaseCallback purchaseCallback = new PurchaseCallback() {
      @Override
      public void onFailure(BillingResult purchaseResult) {
        // Failures forward the billing debug message and response code unchanged.
        callback.onError(
          purchaseResult.getDebugMessage(),
          purchaseResult.getResponseCode()
        );
      }

      @Override
      public void onSuccess(@NotNull SkuDetails details) {
        com.selvoro.globovendassdk.data.service.billing.SkuDetails parsedSkuDetails;
        // The billing library's details are re-parsed from their original JSON into the SDK's own
        // SkuDetails type.
        try {
          parsedSkuDetails =
            new com.selvoro.globovendassdk.data.service.billing.SkuDetails(details.getOriginalJson());
        } catch (JSONException e) {
          Log.e("GloboVendingSdk", "SkuDetails parser error.", e);
          parsedSkuDetails = null;
        }

        // Reached on parse errors too, so callers can receive null here instead of an onError
        // call.
        callback.onRequestProductDataSuccess(parsedSkuDetails);
      }
    };

    vendingInteractor.lookupSubscription(productId, purchaseCallback);
  }

  public static InstanceId getInstanceId() {
    return instanceId;
  }

  public static AuthenticatedUser getAuthenticatedUser() {
    return authenticatedUser;
  }

  public static TransactionCancelHandler getProxy() {
    return proxy;
  }

  public static VendingInteractor getVendingInteractor() {
    return vendingInteractor;
  }

  public static AuthStateStorage getStorageInteractor() {
    return storageInteractor;
  }

  public static ManageToken getManageToken() {
    return manageToken;
  }

  /**
   * Carries what ChangeProductFlow needs once the change is bought: the screen to close, the user,
   * the eligibility, the new product and the contract flag. A billing failure goes to onFailure.
   */
  public abstract static class ChangeProductCallback implements ChangeProductMarker {
    public final BaseErrorActivity view;
    public final String userId;
    public final Eligible eligible;
    public final String sku;
    public final Boolean confirmationFlag;

    public ChangeProductCallback(BaseErrorActivity view, String userId, Eligible eligible, String sku, Boolean confirmationFlag) {
      this.view = view;
      this.userId = userId;
      this.eligible = eligible;
      this.sku = sku;
      this.confirmationFlag = confirmationFlag;
    }

    /**
     * Routes billing failures to onFailure, which the anonymous subclass in prepareChangeProduct
     * implements to report the error and close the screen.
     */
    public void onBillingFailure(BillingResult billingResult) {
      onFailure(billingResult);
    }
  }

  public static  String getBffBaseUrl() {
    return bffBaseUrl;
  }
  public static ErrorScreenLauncher getSceneFactory() { return sceneFactory; }
  public static PurchaseTransactionCallback getTransactionCallback() { return transactionCallback; }
  /**
   * Remove o usuário da memória do SDK.
   */
  public static void clearAuthenticatedUser() {
    // Clears only the static field; the purchaser already stored in vendingSession is left
    // unchanged.
    GloboVendingSdk.setAuthenticatedUser(null);
  }
  /**
   * Permite verificar se as assinaturas do usuário conectado à conta do google estão sob um período de transição de preço, e informa o status de notificação.
   *
   * @param activity contexto usado para consultar o billing.
   * @param callback interface para que a resposta seja devolvida
   */

  public static void verifyPriceChangePeriodNotification(
          @NonNull Activity activity,
          @NonNull PriceChangePeriodCallback callback
  ) {

    // The cache is checked under the key "PriceChangePeriod". On a hit the callback is answered
    // immediately and no billing query runs.
    VerifyPriceChangeResponse verifyPriceChangeResponse = vendingInteractor.cache
            .retrieve("PriceChangePeriod", VerifyPriceChangeResponse.class);

    if(verifyPriceChangeResponse != null) {
        Log.d("verifyPriceChangePeriod", "cache found: " + verifyPriceChangeResponse.toString());
        callback.onSuccess(verifyPriceChangeResponse);
    }else {
        Log.d("verifyPriceChangePeriod", "search verify price change");
        // On a miss, purchases are queried through a chain: PriceChangeVerifier feeds the mapper,
        // the mapper feeds the request callback, and the request callback holds both the caller's
        // callback and the same cache.
        PriceChangePeriodRequestCallback requestCallback =
                new PriceChangePeriodRequestCallback(callback, vendingInteractor.cache);
        PriceChangePeriodRequestMapperCallback mapperCallback =
                new PriceChangePeriodRequestMapperCallback(requestCallback);
        VendingPlatform platform = vendingInteractor.client.platform;
        PriceChangeVerifier queryListener = new PriceChangeVerifier(platform, mapperCallback);
        new QueryPurchasesTask(activity, queryListener, platform).connectAndRun();
    }
  }
  /**
   * Looks up the subscription details for productId and passes them through SkuDetailsListener to
   * PriceChangeTask. Billing errors go to BillingErrorHandler, which holds the caller's listener
   * and the interactor's cache.
   */
  public static void confirmSubscriptionPriceChange(
          @NonNull Activity activity,
          @NonNull String productId,
          @NonNull BillingErrorListener callback
  ) {
    PriceChangeTask priceChangeTask = new PriceChangeTask(
            activity,
            new BillingErrorHandler(callback, vendingInteractor.cache)
    );
    vendingInteractor.lookupSubscription(productId, new SkuDetailsListener(priceChangeTask));
  }
}
