/*
 * Accepts the cookie banner: it saves the banner's update time as the last sync time in app
 * preferences and hides the banner layout.
 */
package app.navigation;

import android.view.View;

import br.com.jalvenex.databinding.ContentMainBinding;
import br.com.jalvenex.navigation.MainActivity;

public final class CookieAcceptClickListener implements View.OnClickListener {
    public final long cookieUpdatedAt;
    public final MainActivity activity;
    public final ContentMainBinding cookieBannerBinding;

    @Override
    public final void onClick(View view) {
        // CookieBannerObserver shows a banner only when its updatedAt is greater than this stored
        // value, so saving it keeps this version hidden.
        this.activity.getAppPreferences().setLastSyncTime(this.cookieUpdatedAt);
        this.cookieBannerBinding.cookieBannerLayout.setVisibility(View.GONE);
    }

    public CookieAcceptClickListener(MainActivity mainActivity, long cookieUpdatedAt, ContentMainBinding contentMainBinding) {
        this.activity = mainActivity;
        this.cookieUpdatedAt = cookieUpdatedAt;
        this.cookieBannerBinding = contentMainBinding;
    }
}
