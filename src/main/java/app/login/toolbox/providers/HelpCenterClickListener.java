/*
 * Opens the help center address stored in a string resource when invoked. The clicked view is
 * ignored and Unit is returned.
 */
package app.login.toolbox.providers;

import android.content.Context;

import app.ui.ViewUtils;

import br.com.jalvenex.login.auth.toolbox.providers.OperatorsLoginFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HelpCenterClickListener extends Lambda implements Function1 {
   public final OperatorsLoginFragment fragment;

   public HelpCenterClickListener(OperatorsLoginFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object view) {
      String url = this.fragment.getString(R.string.help_center_url);
      // requireContext throws if the fragment is not attached, so this only works while the
      // fragment is on screen.
      Context context = this.fragment.requireContext();
      ViewUtils.openUrl(url, context);
      return Unit.INSTANCE;
   }
}
