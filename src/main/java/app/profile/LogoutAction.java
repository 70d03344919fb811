/*
 * Logs the user out for SelectProfileFragment in a fixed order: it marks the session as LOGOUT,
 * posts LOGOUT to the login view model, asks that view model to log the user out, and then
 * navigates up. ShowLogoutDialog hands an instance to UiUtils.showCustomDialog.
 */
package app.profile;

import app.session2.SessionManager2;

import br.com.jalvenex.data.login.model.LoginState;
import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.login.LoginViewModel;
import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.profile.SelectProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class LogoutAction extends Lambda implements Function0 {
   public final SelectProfileFragment fragment;

   public LogoutAction(SelectProfileFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   public Object invoke() {
      this.fragment.getSessionManager().updateSession(SessionState.LOGOUT);
      this.fragment.getLoginViewModel().postLoginState(LoginState.LOGOUT);
      this.fragment.getLoginViewModel().logoutUser();
      // Navigation up happens only when the host is MainActivity; in any other host the screen is
      // left as it is after logout.
      if (this.fragment.requireActivity() instanceof MainActivity) {
         NavHostFragment.findNavController(this.fragment).navigateUp();
      }

      return Unit.INSTANCE;
   }
}
