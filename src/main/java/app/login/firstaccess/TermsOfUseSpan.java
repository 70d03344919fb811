package app.login.firstaccess;

import android.text.style.ClickableSpan;
import android.view.View;

import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;

public final class TermsOfUseSpan extends ClickableSpan {
    public final CreateProfileFragment fragment;

    public TermsOfUseSpan(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    /**
     * Uses the same destination as the privacy link. Only the policyPath value differs, here
     * selecting the terms of use.
     */
    public final void onClick(View view) {
        d.x.b.k.e(view, "widget");
        r.x.a.g(this.fragment).g(R.id.action_global_to_policy_detail, r.i.a.d(new d.i_2<>("policyPath", "/termosdeuso")), null);
    }
}
