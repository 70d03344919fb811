/*
 * Holds the suspension state for DeviceViewModel.saveDeviceAccount. When the suspended work
 * resumes, invokeSuspend stores the result and calls that method again. The method then uses label
 * to continue after the suspension point it last reached.
 */
package app.device;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "br.com.jalvenex.device.DeviceViewModel", f = "DeviceViewModel.kt", l = {54, 56}, m = "saveDeviceAccount")
public final class SaveDeviceAccountContinuation extends ContinuationImpl {
   // label is the step to resume at; L$0 and L$1 keep values that must survive across suspensions.
   public int label;
   public Object L$0;
   public Object L$1;
   public Object result;
   public final DeviceViewModel this$0;

   public SaveDeviceAccountContinuation(DeviceViewModel viewModel, Continuation<? super SaveDeviceAccountContinuation> completion) {
      super((Continuation) completion);
      this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      label |= 0x80000000;
      // On resume the second argument is null, and the method restores what it needs from this
      // continuation's fields.
      return DeviceViewModel.saveDeviceAccount(this$0, null, this);
   }
}
