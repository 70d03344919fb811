package app.navigation;

import br.com.jalvenex.navigation.MainActivity;

/* compiled from: MainActivity.kt */
@d.v.k.a.e(c = "br.com.jalvenex.navigation.MainActivity", f = "MainActivity.kt", l = {384, 389}, m = "resetLogout")
public final class ResetLogoutContinuation extends d.v.k.a.c {
    public Object L$0;
    public int label;
    public final MainActivity activity;
    public Object result;

    public ResetLogoutContinuation(MainActivity mainActivity, d.v.d_2<? super ResetLogoutContinuation> completion) {
        super((d.v.d_2) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // As in the expired reset, the sign bit tells loadSubscriptionState this continuation is
        // resuming, with its step kept in label.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.loadSubscriptionState(this.activity, this);
    }
}
