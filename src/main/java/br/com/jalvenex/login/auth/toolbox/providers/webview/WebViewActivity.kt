/*
 * Hosts a WebView that loads an identity provider's login page taken from intent extras.
 * RedirectWebViewClient receives the redirect host, token name, provider short name and progress
 * bar. onCreate sets a close icon on the toolbar, enables JavaScript and DOM storage, and accepts
 * first- and third-party cookies for this WebView. It then logs a screen path chosen by login type
 * and loads the URL. webView is lateinit and assigned in onCreate, which clearWebData relies on.
 */
package br.com.jalvenex.login.auth.toolbox.providers.webview

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker
import login.providers.operators.webview.RedirectWebViewClient
import br.com.jalvenex.databinding.ActivityWebViewBinding
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject

class WebViewActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewDataBinding: ActivityWebViewBinding
    lateinit var webView: WebView

    private val analytics: EventTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        viewDataBinding.lifecycleOwner = viewDataBinding.lifecycleOwner

        setSupportActionBar(viewDataBinding.includedView.findViewById(R.id.toolbar_default))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        // A missing extra becomes an empty string rather than null.
        val urlRedirect = intent.getStringExtra("redirect_host") ?: ""

        val sessionTokenName = intent.getStringExtra("token_name") ?: ""

        val idpShortName = intent.getStringExtra("idp_short_name") ?: ""

        val idpLoginUrl = intent.getStringExtra("idp_login_url") ?: ""

        val idpLoginType = intent.getStringExtra("login_type") ?: ""

        val redirectWebViewClient = RedirectWebViewClient(
            this,
            urlRedirect,
            sessionTokenName,
            idpShortName,
            viewDataBinding.progressBar
        )

        with(viewDataBinding.webView) {
            settings.run {
                javaScriptEnabled = true
                setSupportZoom(false)
                domStorageEnabled = true
            }
            webViewClient = redirectWebViewClient
            webView = this
        }

        // Only the exact, case-sensitive value "operadora" picks the operator path; anything else,
        // including an empty value, picks the guest path. For example, short name "abc" with type
        // "operadora" gives "/login/operadora/abc/".
        val path = if (idpLoginType == "operadora") {
            "/login/operadora/%s/"
        } else {
            "/login/convidado/%s/"
        }

        val pathScreen = String.format(path, idpShortName)

        analytics.logScreenView(this, "login", pathScreen, null)

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // This call needs the webView property, so it must come after the assignment inside
            // the with block above.
            setAcceptThirdPartyCookies(webView, true)
        }

        // The block runs once the lifecycle has reached at least CREATED, and is suspended while
        // it is below that.
        lifecycleScope.launchWhenCreated {
            webView.loadUrl(idpLoginUrl)
        }
    }

    /**
     * Clearing runs when the activity leaves the screen while finishing, before super.onStop. Cookies,
     * cache, form data, history and SSL choices from the provider's login are not kept for the
     * next opening.
     */
    override fun onStop() {
        if (isFinishing) clearWebData()
        super.onStop()
    }

    /**
     * CookieManager is process-wide, so this removes cookies for every WebView in the app, not
     * only this one. flush writes the cleared cookie store to storage, and clearCache(true) also
     * deletes the disk cache.
     */
    fun clearWebData() {
        CookieManager.getInstance().run {
            removeAllCookies(null)
            flush()
        }
        webView.run {
            clearCache(true)
            clearFormData()
            clearHistory()
            clearSslPreferences()
        }
    }

}
