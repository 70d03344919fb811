/*
 * Handles a page's request to open a new window by creating a child WebView inside the current one
 * and handing it back to the page through the framework's transport message.
 */
package br.jalvenex.play.navigation.weburl;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.quarerio.android.R;

public class JalvenexWebChromeClient extends WebChromeClient {

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        final WebView userGestureWebView = new WebView(webView.getContext());
        userGestureWebView.setBackgroundColor(webView.getContext().getResources().getColor(R.color.white));
        userGestureWebView.getSettings().setJavaScriptEnabled(true);
        userGestureWebView.getSettings().setDomStorageEnabled(true);
        userGestureWebView.getSettings().setSupportMultipleWindows(true);
        webView.addView(userGestureWebView);
        // The transport carried by the message is how the framework receives the new WebView; the
        // window starts loading only after sendToTarget delivers it.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(userGestureWebView);
        resultMsg.sendToTarget();
        // The popup loads each link itself and returns true, so the URL is not handed to another
        // app.
        userGestureWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Returning true tells WebView that a new window was created.
        return true;
    }

}
