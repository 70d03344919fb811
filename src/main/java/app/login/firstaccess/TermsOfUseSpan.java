/*
 * Clickable text span that opens the terms of use page from the create-profile screen.
 */
package app.login.firstaccess;

import android.text.style.ClickableSpan;
import android.view.View;

import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TermsOfUseSpan extends ClickableSpan {
    public final CreateProfileFragment fragment;

    public TermsOfUseSpan(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // Uses the same destination and argument key as the privacy span; only the "policyPath"
        // value differs, selecting the terms page.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_global_to_policy_detail, BundleKt.bundleOf(new Pair<>("policyPath", "/termosdeuso")), null);
    }
}
