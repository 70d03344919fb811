package app.view.debounce;

import d.v.d_2;
import d.v.k.a.e;
import d.v.k.a.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.hls.playlist.HttpUtil;

@e(
   c = "br.com.jalvenex.components.view.DebounceEditText$setOnDebounceTextWatcher$1",
   f = "DebounceEditText.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DebounceTextCoroutine extends h_2 implements Function2 {
   public Object text;
   public final Function1<String, Unit> callback;

   public DebounceTextCoroutine(Function1<? super String, Unit> function, d_2<? super DebounceTextCoroutine> continuation) {
      super(2, (d_2) continuation);
      callback = (Function1<String, Unit>) function;
   }

   @Override
   public Object invoke(Object o, Object o1) {
      String value = (String) o;
      d_2 continuation = (d_2) o1;
      Function1<String, Unit> callback = this.callback;
      DebounceTextCoroutine coroutine = new DebounceTextCoroutine(callback, continuation);
      coroutine.text = value;
      Unit unit = Unit.INSTANCE;
      d.v.j.a suspended = d.v.j.a.COROUTINE_SUSPENDED;
      HttpUtil.throwOnFailure(unit);
      callback.invoke((String) coroutine.text);
      return unit;
   }

   @Override
   public final d_2<Unit> create(Object value, d_2<?> continuation) {
      // Only the callback carries over; the text is set for each new instance.
      DebounceTextCoroutine coroutine = new DebounceTextCoroutine(callback, (d_2) continuation);
      coroutine.text = value;
      return (d_2<Unit>) (d_2) coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      d.v.j.a suspended = d.v.j.a.COROUTINE_SUSPENDED;
      // Rethrows when resumed with a failure, so the callback never sees a failed result.
      HttpUtil.throwOnFailure(result);
      String text = (String) this.text;
      callback.invoke(text);
      return Unit.INSTANCE;
   }

}
