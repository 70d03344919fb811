/*
 * Two-argument handler that starts a subscription from InAppFragment, given a landing page and a
 * price. It always stores the landing page in the in-app view model. If the fragment's isLoading
 * flag is true, it caches the price, logs the landing click and navigates to the auth screen;
 * otherwise it shows the not-selling message.
 */
package app.purchase;

import br.com.jalvenex.purchase.InAppFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class GloboIdLoginHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
   public final InAppFragment fragment;

   public GloboIdLoginHandler(InAppFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   public Unit invoke(Object landingPage, Object price) {
      this.invoke((String)landingPage, (String)price);
      return Unit.INSTANCE;
   }

   public final void invoke(String landingPage, String price) {
      InAppFragment fragment = this.fragment;
      fragment.getInAppViewModel().landingPage = landingPage;
      fragment = this.fragment;
      if (fragment.isLoading) {
         // statusCache is read later by PurchaseCallback.transactionPurchased, which parses it as
         // revenue.
         fragment.statusCache = price;
         fragment.getAnalyticsService().logSubscribeLandingClick(landingPage == null ? "" : landingPage, null, "Experimentar o Plano Completo", "Assine");
         NavHostFragment.findNavController(this.fragment).navigate(R.id.action_nav_to_globoid_auth, null, null);
      } else {
         InAppFragment.showNotSellingMessage(fragment);
      }

   }
}
