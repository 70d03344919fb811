/*
 * Continuation state for a suspend call into MainActivity.loadUserSession. label, L$0 and result
 * carry progress between suspensions. invokeSuspend stores the resumed value, marks label and
 * calls that method again with this same continuation.
 */
package app.navigation;

import br.com.jalvenex.navigation.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: MainActivity.kt */
@DebugMetadata(c = "br.com.jalvenex.navigation.MainActivity", f = "MainActivity.kt", l = {369, 380}, m = "resetExpired")
public final class ResetExpiredContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final MainActivity activity;
    public Object result;

    public ResetExpiredContinuation(MainActivity mainActivity, Continuation<? super ResetExpiredContinuation> completion) {
        super((Continuation) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the top bit, so the step number kept in the
        // lower bits of label stays intact.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.loadUserSession(this.activity, this);
    }
}
