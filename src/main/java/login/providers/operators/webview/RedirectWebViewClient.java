/*
 * Watches a WebView login and finishes the hosting activity once navigation reaches the redirect
 * host. Both shouldOverrideUrlLoading overloads turn their target into a Uri and pass it to
 * handleRedirect, whose return value tells the WebView whether to skip loading that URL. The page
 * start and finish callbacks show and hide the progress bar in the meantime.
 */
package login.providers.operators.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import kotlin.text.StringsKt;

public final class RedirectWebViewClient extends WebViewClient {
   public final Activity activity;
   public final String idpShortName;
   public final ProgressBar progressBar;
   /**
    * Holds a host name. handleRedirect compares it only with the host part of each URL.
    */
   public final String redirectUrl;
   public final String tokenQueryName;

   public RedirectWebViewClient(Activity activity, String redirectUrl, String tokenQueryName, String idpShortName, ProgressBar progressBar) {
      super();
      this.activity = activity;
      this.redirectUrl = redirectUrl;
      this.tokenQueryName = tokenQueryName;
      this.idpShortName = idpShortName;
      this.progressBar = progressBar;
   }

   // When the page lands on the redirect host, finishes the activity with the token taken from the URL.
   public final boolean handleRedirect(Uri uri) {
      boolean handled = false;
      String host;
      if (uri == null) {
         host = null;
      } else {
         host = uri.getHost();
      }

      // ignoreCase is false, so a host that differs only in letter case does not count as the
      // redirect.
      boolean isRedirect = StringsKt.equals(host, this.redirectUrl, false);

      if (isRedirect) {
         String token;
         if (uri != null) {
            token = uri.getQueryParameter(this.tokenQueryName);
         } else {
            token = null;
         }

         if (token != null) {
            Intent intent = new Intent();
            // Example: with tokenQueryName t, reaching the host with t=abc finishes with
            // RESULT_OK, extra t set to abc, and the IDP short name. Without a t parameter it
            // finishes with RESULT_CANCELED.
            intent.putExtra(this.tokenQueryName, token);
            intent.putExtra("idp_short_name", this.idpShortName);
            this.activity.setResult(-1, intent);
         } else {
            this.activity.setResult(0);
         }

         this.activity.finish();
         handled = true;
      }

      // Returning false lets the WebView load every non-redirect URL itself.
      return handled;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // 4 is INVISIBLE, so the bar keeps its layout space; the 0 used in onPageStarted is VISIBLE.
      this.progressBar.setVisibility(4);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.progressBar.setVisibility(0);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Uri uri;
      if (request == null) {
         uri = null;
      } else {
         uri = request.getUrl();
      }

      return this.handleRedirect(uri);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Uri uri;
      if (url == null) {
         uri = null;
      } else {
         uri = Uri.parse(url);
      }

      return this.handleRedirect(uri);
   }
}
