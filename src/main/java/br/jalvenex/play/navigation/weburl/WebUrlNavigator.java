package br.jalvenex.play.navigation.weburl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens web addresses: showExternal hands the address to another app (the browser, or the store
 * for market: links); show opens it in a browser window of its own task.
 */
public class WebUrlNavigator {

    private WebUrlNavigator() {
    }

    public static void showExternal(Context context, String url) {
        open(context, url, false);
    }

    public static void show(Context context, String url) {
        open(context, url, true);
    }

    private static void open(Context context, String url, boolean newDocument) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newDocument) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // An ActivityNotFoundException reaches the caller, which may offer another address.
        context.startActivity(intent);
    }
}
