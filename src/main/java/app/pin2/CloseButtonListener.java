/*
 * Closes the pin dialog on a click. It hides the soft keyboard using the fragment's activity and
 * root view, then dismisses the dialog, and the validation callback is not called.
 */
package app.pin2;

import android.view.View;

import br.com.jalvenex.validatepin.ValidatePinDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

/**
 * Closes the pin dialog without reporting a token. It hides the keyboard as a successful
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
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // requireActivity and requireView throw if the fragment is detached or has no view, so a
      // late click fails before reaching dismiss.
      FragmentActivity activity = fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      View v = fragment.requireView();
      Intrinsics.checkNotNullExpressionValue(v, "requireView()");
      // The keyboard is hidden first, while the view still exists; after dismiss the view may be
      // gone.
      app.ui.ViewUtils.hideKeyboard(activity, v);
      fragment.dismiss();
   }
}
