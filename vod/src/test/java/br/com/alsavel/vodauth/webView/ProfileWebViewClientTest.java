/*
 * Feeds ProfileWebViewClient page starts under Robolectric with a plain Application, on a real web
 * view and progress bar. A listener records every user code the client hands on. The client first
 * sees an ordinary page, then the same redirect carrying a code twice.
 */
package br.com.alsavel.vodauth.webView;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileWebViewClientTest {

    @Test
    public void theLoginRedirectHandsOnItsCodeOnce() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ProgressBar progress = new ProgressBar(RuntimeEnvironment.getApplication());
        ProfileWebViewClient client = new ProfileWebViewClient(webView, progress);
        List<String> codes = new ArrayList<>();
        client.setOnGetCodeListener(new ProfileWebViewClient.OnGetCodeListener() {
            @Override public void getUserCode(String code) { codes.add(code); }
            @Override public void getStatusCode(int status) { }
        });

        client.onPageStarted(webView, "http://example.org/login", null);
        client.onPageStarted(webView, "http://quarerio.auth.response.com/?code=abc123", null);
        client.onPageStarted(webView, "http://quarerio.auth.response.com/?code=abc123", null);

        // The repeated redirect must not deliver the code a second time, and by then the client
        // must have hidden its web view.
        assertEquals(List.of("abc123"), codes);
        assertEquals(View.GONE, webView.getVisibility());
    }
}
