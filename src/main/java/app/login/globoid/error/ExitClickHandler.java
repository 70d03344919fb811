/*
 * Click callback for the authentication error screen that closes the app: invoke checks the
 * clicked view is non-null, then finishes the fragment's activity and removes its task.
 */
package app.login.globoid.error;

import android.view.View;

import br.com.jalvenex.login.auth.globoid.error.ErrorAuthenticationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitClickHandler extends Lambda implements Function1 {
    public final ErrorAuthenticationFragment fragment;

    public ExitClickHandler(ErrorAuthenticationFragment errorAuthenticationFragment) {
        super(1);
        this.fragment = errorAuthenticationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // requireActivity throws IllegalStateException when the fragment is detached.
        // finishAndRemoveTask also takes the task out of the recents list.
        this.fragment.requireActivity().finishAndRemoveTask();
        return Unit.INSTANCE;
    }
}
