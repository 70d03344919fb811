/*
 * Holds the suspended state of the view model's fetchDeviceId: on resumption it stores the value
 * it received and calls fetchDeviceId again with itself.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "br.com.jalvenex.player.PlayerViewModel", f = "PlayerViewModel.kt", l = {226}, m = "getDeviceId")
public final class DeviceIdContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PlayerViewModel this$0;

    public DeviceIdContinuation(PlayerViewModel playerViewModel, Continuation<? super DeviceIdContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = playerViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state before re-entry, which fetchDeviceId can test to tell a
        // resumption apart from a fresh call that reads result.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchDeviceId(this);
    }
}
