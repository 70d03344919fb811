/*
 * Handles the confirm button on the operator login screen. It logs a login_engagement analytics
 * event, then either navigates to the provider migration notice or starts the web login activity.
 * The adapter's selected-provider state (idpLoginUrl, operatorCode, authProviderMigrated) decides
 * the route, so that state has to be set before this runs. The web login result comes back to the
 * fragment under request code 8000.
 */
package app.login.toolbox.providers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.login.auth.toolbox.providers.OperatorsLoginFragment;
import br.com.jalvenex.login.auth.toolbox.providers.webview.WebViewActivity;
import br.com.quarerio.android.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OperatorConfirmClickListener extends Lambda implements Function1 {
   public final OperatorsLoginFragment fragment;

   public OperatorConfirmClickListener(OperatorsLoginFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object view) {
      OperatorsLoginFragment fragment = this.fragment;
      // Both branches build the same bundle except for event_label. It is confirmar_operadora when
      // the view model's providerType is exactly "operadora", and confirmar_convidado for any
      // other value, including null.
      if (Intrinsics.areEqual(fragment.getViewModel().providerType, "operadora")) {
         CastAnalyticsTracker logger = fragment.getAnalyticsTracker().firebase;
         Bundle bundle = new Bundle();
         // Screen class and name go through the tracker's truncate with a limit of 100 before they
         // are logged.
         bundle.putString("screenClass", logger.truncate(logger.screenClass, 100));
         bundle.putString("screenName", logger.truncate(logger.screenName, 100));
         bundle.putString("event_category", "login");
         bundle.putString("event_action", "clicou");
         bundle.putString("event_label", "confirmar_operadora");
         bundle.putString("chromecast", logger.castState);
         logger.analytics.logEvent("login_engagement", bundle);
      } else {
         CastAnalyticsTracker logger = fragment.getAnalyticsTracker().firebase;
         Bundle bundle = new Bundle();
         bundle.putString("screenClass", logger.truncate(logger.screenClass, 100));
         bundle.putString("screenName", logger.truncate(logger.screenName, 100));
         bundle.putString("event_category", "login");
         bundle.putString("event_action", "clicou");
         bundle.putString("event_label", "confirmar_convidado");
         bundle.putString("chromecast", logger.castState);
         logger.analytics.logEvent("login_engagement", bundle);
      }

      // Stays null in the migration branch and whenever the login URL has no return query
      // parameter. In the web branch a null value is still put into the intent as redirect_host.
      String redirectHost = null;
      if (this.fragment.getAdapter().authProviderMigrated) {
         // Migrated providers go to the migration notice instead of the web login.
         Pair[] arguments = new Pair[2];
         String operatorCode = this.fragment.getAdapter().operatorCode;
         arguments[0] = new Pair<>("operator_cod", operatorCode);
         Boolean migrated = this.fragment.getAdapter().authProviderMigrated;
         // This is always true here, because the branch is only entered when the flag is set.
         arguments[1] = new Pair<>("isAuthProviderMigrated", migrated);
         Bundle bundle = BundleKt.bundleOf(arguments);
         NavHostFragment.findNavController(this.fragment)
               .navigate(R.id.action_global_nav_drasano_providers_migration_communication, bundle, null);
      } else {
         OperatorsLoginFragment loginFragment = this.fragment;
         String idpLoginUrl = loginFragment.getAdapter().idpLoginUrl;
         String loginType = this.fragment.getViewModel().providerType;
         Context context = loginFragment.requireContext();
         Intent intent = new Intent(context, WebViewActivity.class);
         intent.putExtra("idp_login_url", idpLoginUrl);
         Uri loginUri = Uri.parse(idpLoginUrl);
         // Example: a login URL whose query holds idp=X and return=a URL with host H gives
         // redirect_host H and idp_short_name X.
         String returnUrl = loginUri.getQueryParameter("return");
         if (returnUrl != null) {
            Uri returnUri = Uri.parse(returnUrl);
            redirectHost = returnUri.getHost();
         }

         intent.putExtra("redirect_host", redirectHost);
         intent.putExtra("token_name", "toolbox_user_token");
         Uri idpUri = Uri.parse(idpLoginUrl);
         intent.putExtra("idp_short_name", idpUri.getQueryParameter("idp"));
         intent.putExtra("login_type", loginType);
         // Request code 8000 identifies this launch when the activity result comes back to the
         // fragment.
         loginFragment.startActivityForResult(intent, 8000);
      }

      return Unit.INSTANCE;
   }
}
