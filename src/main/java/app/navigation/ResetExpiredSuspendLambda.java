/*
 * Suspend block that clears the stored account, then the profile, and then shows a custom dialog
 * with the session-expired message and the platform OK label. create and invoke each build a fresh
 * instance bound to the same activity. invoke runs that instance at once with Unit as its input.
 * The body has no suspension point, so it finishes within that one call and returns Unit.
 */
package app.navigation;

import android.app.Activity;

import app.session2.ProfileManager;
import app.ui.common.UiUtils;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.navigation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/* compiled from: MainActivity.kt */
@DebugMetadata(c = "br.com.jalvenex.navigation.MainActivity$resetExpired$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ResetExpiredSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ResetExpiredSuspendLambda(MainActivity mainActivity, Continuation<? super ResetExpiredSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResetExpiredSuspendLambda(this.activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object completion) {
        return new ResetExpiredSuspendLambda(this.activity, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result, before any state is touched.
        ResultKt.throwOnFailure(obj);
        // The account and the profile are both cleared before the dialog call, so neither is still
        // held when the dialog is requested.
        this.activity.getAppPreferences().clearAccount();
        this.activity.getProfileManager().clearProfile();
        Activity dialogActivity = this.activity;
        UiUtils.showCustomDialog(dialogActivity,
                new DialogCustom(null, dialogActivity.getString(br.com.quarerio.android.R.string.message_session_expired),
                        this.activity.getString(android.R.string.ok)), false, null, null);
        return Unit.INSTANCE;
    }
}
