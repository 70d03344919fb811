package app.pin2;

import android.view.View;

import app.account.di.ForgotPinViewModel;

import br.com.jalvenex.validatepin.ValidatePinDialogFragment;

import app.reflect.k;
import app.reflect.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The clicked view is only null-checked. The click is logged before the reset email is requested.
 */
public final class ForgotPasswordListener extends l implements Function1 {
   public final ValidatePinDialogFragment fragment;

   public ForgotPasswordListener(ValidatePinDialogFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object o) {
      k.e((View) o, "it");
      ValidatePinDialogFragment fragment = this.fragment;
      fragment.getAnalytics().logRestrictedContent("clicou", "esqueci_senha");
      ((ForgotPinViewModel) this.fragment.eventTracker.getValue()).sendResetEmail();
      return Unit.INSTANCE;
   }
}
