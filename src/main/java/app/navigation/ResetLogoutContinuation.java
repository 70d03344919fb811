/*
 * Continuation state for a suspend call into MainActivity.loadSubscriptionState. label, L$0 and
 * result keep progress across suspensions. invokeSuspend saves the resumed value, marks label and
 * calls that method again with this continuation.
 */
package app.navigation;

import br.com.jalvenex.navigation.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: MainActivity.kt */
@DebugMetadata(c = "br.com.jalvenex.navigation.MainActivity", f = "MainActivity.kt", l = {384, 389}, m = "resetLogout")
public final class ResetLogoutContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final MainActivity activity;
    public Object result;

    public ResetLogoutContinuation(MainActivity mainActivity, Continuation<? super ResetLogoutContinuation> completion) {
        super((Continuation) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the sign bit, so the step stored in the low bits of label
        // survives.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.loadSubscriptionState(this.activity, this);
    }
}
