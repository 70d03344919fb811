/*
 * Click callback for the authentication error screen that returns to MainActivity. invoke builds
 * an explicit intent from the fragment's context and starts it from the fragment.
 */
package app.login.globoid.error;

import android.content.Intent;
import android.view.View;

import br.com.jalvenex.login.auth.globoid.error.ErrorAuthenticationFragment;
import br.com.jalvenex.navigation.MainActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeClickHandler extends Lambda implements Function1 {
    public final ErrorAuthenticationFragment fragment;

    public HomeClickHandler(ErrorAuthenticationFragment errorAuthenticationFragment) {
        super(1);
        this.fragment = errorAuthenticationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        ErrorAuthenticationFragment errorAuthenticationFragment = this.fragment;
        Objects.requireNonNull(errorAuthenticationFragment);
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click that arrives after detach fails here.
        Intent intent = new Intent(errorAuthenticationFragment.requireContext(), MainActivity.class);
        // The flags are added to the intent's existing flags. MainActivity is then started
        // plainly, with no result expected.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused, and the
        // activities above it, this error screen's included, are finished.
        errorAuthenticationFragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
