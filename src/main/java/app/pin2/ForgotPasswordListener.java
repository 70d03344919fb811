/*
 * Handles the forgot-password click from the pin dialog. It logs an analytics event, then casts
 * the fragment's event tracker to ForgotPinViewModel and asks it to send a reset email.
 */
package app.pin2;

import android.view.View;

import app.account.di.ForgotPinViewModel;

import br.com.jalvenex.validatepin.ValidatePinDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForgotPasswordListener extends Lambda implements Function1 {
   public final ValidatePinDialogFragment fragment;

   public ForgotPasswordListener(ValidatePinDialogFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object o) {
      // The clicked view must be non-null, or the Kotlin check throws. Unit is returned because
      // this is a one-argument Kotlin function.
      Intrinsics.checkNotNullParameter((View) o, "it");
      ValidatePinDialogFragment fragment = this.fragment;
      fragment.getAnalytics().logRestrictedContent("clicou", "esqueci_senha");
      ((ForgotPinViewModel) this.fragment.getEventTracker()).sendResetEmail();
      return Unit.INSTANCE;
   }
}
