/*
 * Suspend block that clears the account from app preferences and then the profile through the
 * profile manager, with no dialog or navigation. create and invoke each build a new instance for
 * the same activity. invoke runs that instance at once with Unit. Because the body has no
 * suspension point, it completes within that call and returns Unit.
 */
package app.navigation;

import app.session2.ProfileManager;

import br.com.jalvenex.navigation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/* compiled from: MainActivity.kt */
@DebugMetadata(c = "br.com.jalvenex.navigation.MainActivity$resetLogout$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ResetLogoutSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ResetLogoutSuspendLambda(MainActivity mainActivity, Continuation<? super ResetLogoutSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResetLogoutSuspendLambda(this.activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object completion) {
        return new ResetLogoutSuspendLambda(this.activity, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown here, before either store is cleared.
        ResultKt.throwOnFailure(obj);
        this.activity.getAppPreferences().clearAccount();
        this.activity.getProfileManager().clearProfile();
        return Unit.INSTANCE;
    }
}
