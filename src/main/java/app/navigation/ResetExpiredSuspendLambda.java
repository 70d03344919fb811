package app.navigation;

import android.app.Activity;

import app.session2.ProfileManager;
import app.ui.common.UiUtils;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.navigation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: MainActivity.kt */
@d.v.k.a.e(c = "br.com.jalvenex.navigation.MainActivity$resetExpired$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ResetExpiredSuspendLambda extends d.v.k.a.h_2 implements Function2 {
    public final MainActivity activity;

    public ResetExpiredSuspendLambda(MainActivity mainActivity, d.v.d_2<? super ResetExpiredSuspendLambda> completion) {
        super(2, (d.v.d_2) completion);
        this.activity = mainActivity;
    }

    @Override
    public final d.v.d_2<Unit> create(Object obj, d.v.d_2<?> completion) {
        return (d.v.d_2<Unit>) (d.v.d_2) new ResetExpiredSuspendLambda(this.activity, (d.v.d_2) completion);
    }

    @Override
    public Object invoke(Object obj, Object completion) {
        // Each invoke builds a fresh instance and runs it with Unit, so no state carries between
        // calls.
        return new ResetExpiredSuspendLambda(this.activity, (d.v.d_2) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        t.i.e.i.a.d_2.P3(obj);
        // Preferences are cleared before the profile, and both before the dialog, so the session
        // is gone before the expiry message appears.
        this.activity.getAppPreferences().clear();
        ((ProfileManager) this.activity.profileManager$delegate.getValue()).clearProfile();
        Activity dialogActivity = this.activity;
        UiUtils.showCustomDialog(dialogActivity,
                new DialogCustom(null, dialogActivity.getString(br.com.quarerio.android.R.string.message_session_expired),
                        this.activity.getString(android.R.string.ok), null, 9, null), false, null, null, 14);
        return Unit.INSTANCE;
    }
}
