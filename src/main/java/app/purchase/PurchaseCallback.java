/*
 * Turns the outcome of an InAppFragment purchase transaction into UI updates, analytics and a new
 * authentication request. On cancel or failure it schedules a retry-view coroutine and then calls
 * InAppFragment.logout; a failure also logs an "assine_erro" event. On success it schedules
 * PurchasedCoroutine, logs a checkout-finish event, sends an AppsFlyer subscribe event with the
 * parsed revenue and starts an AuthenticationJob. The product id and credential supply the event
 * parameters.
 */
package app.purchase;

import android.os.Bundle;

import app.state.ValueHolder;
import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.context.ContextHolder;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.GloboIdCredential;
import br.com.jalvenex.purchase.InAppFragment;

import com.appsflyer.AppsFlyerLib;
import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.Receipt;
import com.selvoro.globovendassdk.domain.callback.AuthenticateUserCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.VendingError;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.MapsKt;

public final class PurchaseCallback implements PurchaseTransactionCallback {
   public final AuthenticatedUser user;
   public final InAppFragment fragment;
   public final String productId;
   public final GloboIdCredential credential;

   public PurchaseCallback(AuthenticatedUser user, InAppFragment fragment, String productId, GloboIdCredential credential) {
      this.user = user;
      this.fragment = fragment;
      this.productId = productId;
      this.credential = credential;
   }

   public AuthenticatedUser authenticatedUserRequest() {
      return this.user;
   }

   public void transactionCancelled() {
      // launchWhenStarted runs the block only while the fragment's lifecycle is at least STARTED;
      // logout is called right after scheduling, without waiting for the block.
      LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted(new CancelledCoroutine(this.fragment, null));
      InAppFragment.logout(this.fragment);
   }

   public void transactionEmailAlreadyExist(String email) {
   }

   public void transactionFailed(VendingError error) {
      LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted(new FailedCoroutine(this.fragment, null));
      InAppFragment fragment = this.fragment;
      EventTracker tracker = fragment.getAnalyticsService();
      String productId = this.productId;
      // credential is dereferenced here, so a null credential ends this path with a
      // NullPointerException before the analytics event is logged.
      String globoId = this.credential.getGloboId();
      String message = error.getMessage();
      if (message == null) {
         message = "";
      }

      CastAnalyticsTracker eventLogger = tracker.firebase;
      Bundle bundle = eventLogger.buildScreenParams(eventLogger.screenName, productId, globoId);
      bundle.putString("event_category", "checkout");
      bundle.putString("event_action", "preencheu");
      // A null vending message is sent as an empty string, and both label and step carry the same
      // message cut by truncate with a limit of 100.
      bundle.putString("event_label", eventLogger.truncate(message, 100));
      bundle.putString("step", eventLogger.truncate(message, 100));
      eventLogger.analytics.logEvent("assine_erro", bundle);
      InAppFragment.logout(this.fragment);
   }

   public void transactionPurchased(Receipt receipt) {
      try {
         LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted(new PurchasedCoroutine(this.fragment, null));
         InAppFragment fragment = this.fragment;
         EventTracker tracker = fragment.getAnalyticsService();
         String productId = this.productId;
         String globoId = this.credential.getGloboId();
         InAppFragment purchaseFragment = this.fragment;
         // isActive becomes the new_subscription value, sent to AppsFlyer as "true" or "false".
         boolean newSubscription = purchaseFragment.isActive;
         // statusCache is the price string that GloboIdLoginHandler stored when the subscription
         // flow started; a null price means the revenue entry is null.
         String price = purchaseFragment.statusCache;
         CastAnalyticsTracker eventLogger = tracker.firebase;
         Bundle bundle = eventLogger.buildScreenParams(eventLogger.screenName, productId, globoId);
         bundle.putString("event_category", "checkout");
         bundle.putString("event_action", "preencheu");
         bundle.putString("event_label", "finish");
         bundle.putString("step", "finish");
         eventLogger.analytics.logEvent("assine_finish", bundle);
         ContextHolder attributionTracker = tracker.appsFlyer;
         HashMap map = new HashMap<>();
         map.put("new_subscription", String.valueOf(newSubscription));
         Float revenue;
         if (price != null) {
            // The price text is parsed with Brazilian number format after dropping everything but digits and separators
            NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("PT", "BR"));
            if (numberFormat instanceof DecimalFormat) {
               ((DecimalFormat)numberFormat).setParseBigDecimal(true);
            }

            Pattern pattern = Pattern.compile("[^\\d.,]");
            // Example: the pattern turns "R$ 19,90" into "19,90", which the pt-BR format reads as
            // 19.90, giving revenue 19.9. Likewise "1.234,56" reads as 1234.56, because the dot
            // groups digits.
            String digits = pattern.matcher(price).replaceAll("");
            // A string with no parsable number, such as an empty one, makes parse throw
            // ParseException. The catch below rethrows it, which ends the method before the
            // AppsFlyer event and the authentication job.
            Number number = numberFormat.parse(digits);
            if (number != null) {
               revenue = number.floatValue();
            } else {
               revenue = null;
            }
         } else {
            revenue = null;
         }

         map.put("af_revenue", revenue);
         map.put("af_currency", "BRL");
         map.put("Subscription_method", "IAPGoogle");
         AppsFlyerLib.getInstance().trackEvent(attributionTracker.context, "af_subscribe", MapsKt.toMap(map));
         InAppViewModel viewModel = this.fragment.getInAppViewModel();
         // Loading is posted before the job starts, so observers of authResponseState see the
         // loading state before any result.
         viewModel.authResponseState.setValue(new ValueHolder<>(ResultState.Loading.INSTANCE));
         // AuthenticationJob runs on the view model's scope, so it is tied to the view model
         // rather than to the fragment's lifecycle.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AuthenticationJob(viewModel).run(continuation));
      } catch (Throwable thrown) {
         // Any Throwable, including the checked ParseException, leaves the method unchanged
         // through rethrow.
         throw rethrow(thrown);
      }
   }

   public void userNotAuthenticated(AuthenticateUserCallback authenticateUserCallback) {
   }

   // Rethrows checked exceptions (such as a ParseException) without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so the original Throwable itself is thrown; the
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
