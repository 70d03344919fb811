/*
 * Coroutine body that clears the activity's web data and then loads a URL into its WebView. It has
 * no suspension points, so once started it runs straight through. The clear comes before loadUrl,
 * so the page loads only after whatever clearWebData removes is gone.
 */
package login.providers.operators.webview;

import android.webkit.WebView;


import br.com.jalvenex.login.auth.toolbox.providers.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(
   c = "br.com.jalvenex.login.auth.toolbox.providers.webview.WebViewActivity$loadWebViewWithExtras$1",
   f = "WebViewActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class WebViewLoadUrlCoroutine extends SuspendLambda implements Function2 {
   public final WebViewActivity activity;
   public final String url;

   public WebViewLoadUrlCoroutine(WebViewActivity activity, String url, Continuation<? super WebViewLoadUrlCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.activity = activity;
      this.url = url;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      // Each launch gets a new copy bound to the new continuation, so no state is shared between
      // runs.
      return (Continuation<Unit>) (Continuation) new WebViewLoadUrlCoroutine(this.activity, this.url, (Continuation) continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return new WebViewLoadUrlCoroutine(this.activity, this.url, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the coroutine is resumed with a failure, instead of running the body.
      ResultKt.throwOnFailure(result);
      WebViewActivity activity = this.activity;
      activity.clearWebData();
      // WebView methods must be called on the thread that created the view, so this has to run on
      // the UI thread.
      WebView webView = this.activity.webView;
      webView.loadUrl(this.url);
      return Unit.INSTANCE;
   }
}
