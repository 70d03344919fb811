package app.login.firstaccess;

import android.text.style.ClickableSpan;
import android.view.View;

import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final CreateProfileFragment fragment;

    public PrivacyPolicySpan(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    /**
     * Opens the shared policy detail destination. Only the policyPath argument tells it to show
     * the privacy page.
     */
    public final void onClick(View view) {
        d.x.b.k.e(view, "widget");
        r.x.a.g(this.fragment).g(R.id.action_global_to_policy_detail, r.i.a.d(new d.i_2<>("policyPath", "/privacidade")), null);
    }
}
