/*
 * Hosts a WebView that loads the view model's login URL and passes each finished page's URL to the
 * view model's validateAndKeepToken. onCreateView turns JavaScript on, disables caching and saved
 * form data, installs the client from getOauthWebClient, wipes browsing state, then loads the URL.
 * While a page loads, the client hides the WebView and shows the progress bar, then reverses that
 * when the page finishes. clearWebViewHistory, run before the first load and again on destroy,
 * clears history, cache, form data, find matches, SSL choices and cookies.
 */
package br.jalvenex.play.authentication.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.OAuthViewModel;
import br.jalvenex.play.ui.common.JalvenexFragment;

import dagger.android.support.AndroidSupportInjection;

public class OAuthFragment extends JalvenexFragment<OAuthViewModel> {

    /**
     * Set in onCreateView and nulled in onDestroy; clearWebViewHistory dereferences it, so it can
     * only run between those two points.
     */
    private WebView webView;

    public static OAuthFragment newInstance() {
        return new OAuthFragment();
    }

    /**
     * The client from getOauthWebClient reads this field on every page start and finish, so it
     * must be assigned before the first load.
     */
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects this fragment's dependencies before any view is created.
        AndroidSupportInjection.inject(this);
        // The fragment is not retained across configuration changes, so a rotation recreates it
        // along with a fresh WebView.
        setRetainInstance(false);
    }

    /**
     * The lint warning is suppressed because JavaScript is switched on below for the login page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oauth, container, false);

        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.webViewProgressBar);

        webView.getSettings().setJavaScriptEnabled(true);
        // Together with setSaveFormData(false), this keeps pages from being served from cache and
        // keeps typed values from being stored for autofill.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSaveFormData(false);
        webView.clearHistory();

        WebViewClient webViewClient = getOauthWebClient();
        webView.setWebViewClient(webViewClient);

        clearWebViewHistory();

        // The URL comes from the view model and is also written to the debug log before loading.
        String loginUrl = viewModel.getLoginUrl();
        AxisLogger.instance().d("loginurl", loginUrl);
        clearWebViewHistory();
        webView.loadUrl(loginUrl);

        return view;
    }

    @Override
    public void onDestroy() {
        AxisLogger.instance().d("auth.OAUTH", "destroyed");

        // Cleanup must run before destroy, because clearWebViewHistory calls methods on the
        // still-live WebView.
        clearWebViewHistory();

        webView.destroy();
        webView = null;

        super.onDestroy();
    }

    /**
     * Resets the browsing state held by this WebView, then calls clearCookies, which acts on the
     * process-wide CookieManager and so affects every WebView in the app.
     */
    private void clearWebViewHistory() {
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearMatches();
        webView.clearSslPreferences();
        clearCookies(getContext());
    }

    /**
     * clear cookies for the corresponding API version
     * {@link android.webkit.CookieManager#removeAllCookies(android.webkit.ValueCallback)}
     */
    public static void clearCookies(Context context) {
        // Older API levels remove cookies through a CookieSyncManager instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            AxisLogger.instance().d("oauth.fragment", "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager cookieManager = CookieManager.getInstance();
            // A null callback means nothing is notified when removal completes; flush then writes
            // the emptied cookie store to persistent storage.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            AxisLogger.instance().d("oauth.fragment", "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            // Stopping the periodic sync and then calling sync once pushes the removals to storage
            // immediately.
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Returns a new client on each call; it reads viewModel and progressBar from this fragment
     * when its callbacks fire.
     */
    public WebViewClient getOauthWebClient() {

        return new WebViewClient() {
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // The reload flag is always passed on to the superclass as false, whatever the
                // caller supplied.
                super.doUpdateVisitedHistory(view, url, false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                view.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                final String authToken = "";

                if (!TextUtils.isEmpty(authToken)) {
                    //Inject & Bypass WebView processing for testing
                    viewModel.validateAndKeepToken(
                            "http://localhost.com/page.html?toolbox_user_token=" + authToken);
                } else if (Objects.isNotNull(viewModel) && viewModel.validateAndKeepToken(url)) {
                    view.clearHistory();
                }

                // Every finished page clears history and swaps the progress bar back for the
                // WebView, whether or not its URL was accepted.
                view.clearHistory();
                view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                super.onPageFinished(view, url);
            }
        };
    }
}
