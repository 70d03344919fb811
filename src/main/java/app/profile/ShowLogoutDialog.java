/*
 * Click handler that asks for logout confirmation. It reads the confirm message and the logout and
 * cancel labels from resources and builds a DialogCustom from them. It then shows the dialog
 * through UiUtils.showCustomDialog with a LogoutAction bound to the same fragment. The clicked
 * view is not used.
 */
package app.profile;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.common.UiUtils;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.profile.SelectProfileFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowLogoutDialog extends Lambda implements Function1 {
   public final SelectProfileFragment fragment;

   public ShowLogoutDialog(SelectProfileFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public Object invoke(Object view) {
      this.invoke((View) view);
      return Unit.INSTANCE;
   }

   public final void invoke(View view) {
      SelectProfileFragment fragment = this.fragment;
      String message = fragment.getString(R.string.message_confirm_logout);
      String cancel = fragment.getString(R.string.cancel);
      String logout = fragment.getString(R.string.logout);
      // The first argument is null, the message comes second, the logout label third and the
      // cancel label last.
      DialogCustom dialog = new DialogCustom(null, message, logout, cancel);
      FragmentActivity activity = fragment.requireActivity();
      UiUtils.showCustomDialog(activity, dialog, false, new LogoutAction(fragment), null);
   }
}
