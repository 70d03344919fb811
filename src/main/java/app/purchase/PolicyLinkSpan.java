/*
 * Clickable text span that opens the terms-and-policy screen, passing its path in the navigation
 * arguments under the key "policyPath".
 */
package app.purchase;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.navigation.NavController;

import br.com.quarerio.android.R;

import kotlin.Pair;
import androidx.core.os.BundleKt;
import androidx.navigation.Navigation;

public final class PolicyLinkSpan extends ClickableSpan {
   public final String path;

   public PolicyLinkSpan(String path) {
      super();
      this.path = path;
   }

   public void onClick(View widget) {
      // The clicked widget must sit inside a navigation host's view hierarchy, because
      // Navigation.findNavController throws IllegalStateException otherwise.
      NavController controller = Navigation.findNavController(widget);
      Pair[] args = new Pair[]{new Pair<>("policyPath", this.path)};
      controller.navigate(R.id.action_nav_to_terms_and_policy, BundleKt.bundleOf(args), null);
   }

   public void updateDrawState(TextPaint ds) {
      ds.setUnderlineText(false);
   }
}
