package app.purchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import br.com.jalvenex.data.login.model.LoginState;
import br.com.jalvenex.purchase.InAppFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LoginStateObserver extends Lambda<Unit> implements Function1<LoginState, Unit> {
    public final InAppFragment fragment;

    @Override
    public Unit invoke(LoginState loginState) {
        InAppFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenCreated((scope, continuation) -> new TrackAuthStateJob(fragment, loginState).run(continuation));
        // Ordinals 2 and 3 go on to the purchase flow, 0, 1 and 6 hand the state back to the calling activity
        switch (loginState.ordinal()) {
            case 2:
            case 3:
                fragment.showContent();
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((scope, continuation) -> new NavigateToInAppSdkJob(fragment).run(continuation));
                break;
            case 0:
            case 1:
            case 6:
                Objects.requireNonNull(fragment);
                final Intent intent = new Intent();
                // The caller receives the state as the enum constant name in the intent data, so
                // renaming a constant changes what it reads.
                intent.setData(Uri.parse(loginState.name()));
                fragment.requireActivity().setResult(Activity.RESULT_OK, intent);
                fragment.requireActivity().finish();
                break;
        }
        return Unit.INSTANCE;
    }

    public LoginStateObserver(InAppFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
