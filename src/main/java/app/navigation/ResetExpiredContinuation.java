package app.navigation;

import br.com.jalvenex.navigation.MainActivity;

/* compiled from: MainActivity.kt */
@d.v.k.a.e(c = "br.com.jalvenex.navigation.MainActivity", f = "MainActivity.kt", l = {369, 380}, m = "resetExpired")
public final class ResetExpiredContinuation extends d.v.k.a.c {
    public Object L$0;
    public int label;
    public final MainActivity activity;
    public Object result;

    public ResetExpiredContinuation(MainActivity mainActivity, d.v.d_2<? super ResetExpiredContinuation> completion) {
        super((d.v.d_2) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resume, so loadUserSession continues from its
        // stored step instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.loadUserSession(this.activity, this);
    }
}
