package app.navigation;

import app.session2.ProfileManager;

import br.com.jalvenex.navigation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: MainActivity.kt */
@d.v.k.a.e(c = "br.com.jalvenex.navigation.MainActivity$resetLogout$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ResetLogoutSuspendLambda extends d.v.k.a.h_2 implements Function2 {
    public final MainActivity activity;

    public ResetLogoutSuspendLambda(MainActivity mainActivity, d.v.d_2<? super ResetLogoutSuspendLambda> completion) {
        super(2, (d.v.d_2) completion);
        this.activity = mainActivity;
    }

    @Override
    public final d.v.d_2<Unit> create(Object obj, d.v.d_2<?> completion) {
        return (d.v.d_2<Unit>) (d.v.d_2) new ResetLogoutSuspendLambda(this.activity, (d.v.d_2) completion);
    }

    @Override
    public Object invoke(Object obj, Object completion) {
        // A new instance per call, run with Unit as its input.
        return new ResetLogoutSuspendLambda(this.activity, (d.v.d_2) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        t.i.e.i.a.d_2.P3(obj);
        // Same clearing order as the expired reset but with no dialog, so logout shows no message.
        this.activity.getAppPreferences().clear();
        ((ProfileManager) this.activity.profileManager$delegate.getValue()).clearProfile();
        return Unit.INSTANCE;
    }
}
