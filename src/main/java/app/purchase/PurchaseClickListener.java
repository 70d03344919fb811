/*
 * Click handler for one InAppPurchase offer. It first records the first plan's id as the view
 * model's landing page. If the fragment's isLoading flag is true, it caches the first plan's
 * price, logs a subscribe-landing click and navigates with action_nav_to_globoid_auth. If the flag
 * is false, it only shows the fragment's not-selling message.
 */
package app.purchase;

import android.view.View;

import app.analytics.EventTracker;

import br.com.jalvenex.data.model.InAppPurchase;
import br.com.jalvenex.data.model.Plan;
import br.com.jalvenex.purchase.InAppFragment;
import br.com.quarerio.android.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;

public final class PurchaseClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final InAppFragment fragment;
    public final InAppPurchase purchase;

    @Override
    public Unit invoke(View view) {
        InAppFragment fragment = this.fragment;
        InAppViewModel inAppViewModel = fragment.getInAppViewModel();
        String str = "";
        List<Plan> plans = purchase.getPlans();
        // A null or empty plan list gives a null landing page, replacing any earlier value.
        Plan firstPlan = plans == null ? null : (Plan) CollectionsKt.firstOrNull(plans);
        inAppViewModel.landingPage = firstPlan == null ? null : firstPlan.getId();
        if (this.fragment.isLoading) {
            List<Plan> plans2 = purchase.getPlans();
            Plan firstPlan2 = plans2 == null ? null : (Plan) CollectionsKt.firstOrNull(plans2);
            // statusCache gets the first plan's price, or null when there is no plan.
            this.fragment.statusCache = firstPlan2 == null ? null : firstPlan2.getPrice();
            EventTracker analyticsService = this.fragment.getAnalyticsService();
            String landingPage = this.fragment.getInAppViewModel().landingPage;
            // A null landing page falls back to str's initial "" so the analytics call never
            // receives null.
            if (landingPage != null) {
                str = landingPage;
            }
            // The second argument is passed as null; the last two are fixed labels for this call
            // site.
            analyticsService.logSubscribeLandingClick(str, null, "cta_header_experimente", "Assine");
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_nav_to_globoid_auth, null, null);
        } else {
            InAppFragment.showNotSellingMessage(this.fragment);
        }
        return Unit.INSTANCE;
    }

    public PurchaseClickListener(InAppFragment fragment, InAppPurchase purchase) {
        super(1);
        this.fragment = fragment;
        this.purchase = purchase;
    }
}
