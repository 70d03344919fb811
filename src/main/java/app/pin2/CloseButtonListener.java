package app.pin2;

import android.view.View;

import br.com.jalvenex.validatepin.ValidatePinDialogFragment;

import app.reflect.k;

import r.p.c.l;

/**
 * Closes the pin dialog without reporting a token. It runs the same r.d0.a.c step as a successful
 * validation, then dismisses.
 */
public final class CloseButtonListener implements View.OnClickListener {
   public final ValidatePinDialogFragment fragment;

   public CloseButtonListener(ValidatePinDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ValidatePinDialogFragment fragment = this.fragment;
      k.e(fragment, "this$0");
      l activity = fragment.requireActivity();
      k.d(activity, "requireActivity()");
      View v = fragment.requireView();
      k.d(v, "requireView()");
      r.d0.a.c(activity, v);
      fragment.dismiss();
   }
}
