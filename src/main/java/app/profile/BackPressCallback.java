/*
 * Back-press handler for SelectProfileFragment: given the dispatcher's OnBackPressedCallback, it
 * finishes the host activity rather than popping a screen. The Object overload casts its argument
 * and returns Unit to satisfy Kotlin's Function1.
 */
package app.profile;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import br.com.jalvenex.profile.SelectProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackPressCallback extends Lambda implements Function1 {
   public final SelectProfileFragment fragment;

   public BackPressCallback(SelectProfileFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public Object invoke(Object callback) {
      this.invoke((OnBackPressedCallback)callback);
      return Unit.INSTANCE;
   }

   public final void invoke(OnBackPressedCallback callback) {
      Fragment fragment = this.fragment;
      fragment.requireActivity().finish();
   }
}
