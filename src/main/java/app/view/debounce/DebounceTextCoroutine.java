package app.view.debounce;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.hls.playlist.HttpUtil;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Suspend-lambda body that hands a debounced text value to a callback. invoke receives the text
 * and a continuation, builds a fresh instance bound to that text, and passes the text to the
 * callback at once. create and invokeSuspend form the standard coroutine path: create copies the
 * callback and binds the value, and invokeSuspend passes the resumed result to
 * HttpUtil.throwOnFailure before calling the callback. No step suspends, and every path returns
 * Unit.
 */
@DebugMetadata(
   c = "br.com.jalvenex.components.view.DebounceEditText$setOnDebounceTextWatcher$1",
   f = "DebounceEditText.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DebounceTextCoroutine extends SuspendLambda implements Function2 {
   // Set only by invoke or create after construction, so a bare instance holds null text until one
   // of them runs.
   public Object text;
   public final Function1<String, Unit> callback;

   public DebounceTextCoroutine(Function1<? super String, Unit> function, Continuation<? super DebounceTextCoroutine> continuation) {
      super(2, (Continuation) continuation);
      callback = (Function1<String, Unit>) function;
   }

   @Override
   public Object invoke(Object o, Object o1) {
      String value = (String) o;
      Continuation continuation = (Continuation) o1;
      Function1<String, Unit> callback = this.callback;
      DebounceTextCoroutine coroutine = new DebounceTextCoroutine(callback, continuation);
      coroutine.text = value;
      Unit unit = Unit.INSTANCE;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      HttpUtil.throwOnFailure(unit);
      // The callback is called here directly, not through invokeSuspend, so it runs on the
      // caller's thread within this same call.
      callback.invoke((String) coroutine.text);
      return unit;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      DebounceTextCoroutine coroutine = new DebounceTextCoroutine(callback, (Continuation) continuation);
      coroutine.text = value;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      HttpUtil.throwOnFailure(result);
      // The cast assumes create received a String; any other value throws ClassCastException here.
      String text = (String) this.text;
      callback.invoke(text);
      return Unit.INSTANCE;
   }

}
