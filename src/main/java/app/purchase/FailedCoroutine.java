/*
 * Suspend block run when a purchase transaction fails. PurchaseCallback launches it through
 * launchWhenStarted, and its body shows the fragment's retry view. invoke first calls create,
 * which returns a new instance for the same fragment and the given continuation, and then runs
 * that instance's invokeSuspend with Unit.
 */
package app.purchase;

import br.com.jalvenex.purchase.InAppFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(
   c = "br.com.jalvenex.purchase.InAppFragment$buySubs$callback$1$transactionFailed$1",
   f = "InAppFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final InAppFragment fragment;

   public FailedCoroutine(InAppFragment fragment, Continuation<? super FailedCoroutine> completion) {
      super(2, (Continuation)completion);
      this.fragment = fragment;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new FailedCoroutine(this.fragment, (Continuation)completion));
   }

   public Object invoke(Object scope, Object completion) {
      return ((FailedCoroutine)(Continuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // throwOnFailure rethrows the exception held by a failed result, so showRetryView runs only
      // after a successful resume.
      ResultKt.throwOnFailure(result);
      InAppFragment.showRetryView(this.fragment);
      return Unit.INSTANCE;
   }
}
