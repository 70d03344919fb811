/*
 * Exposes closePlayer to JavaScript in a WebView, where it acts like a back press on the activity.
 */
package app.player;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public final class PlayerJsBridge {
    public final Activity activity;

    public PlayerJsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void closePlayer() {
        // JavaScript interface calls arrive off the UI thread, so the back press is posted to the
        // UI thread.
        this.activity.runOnUiThread(this.activity::onBackPressed);
    }
}
