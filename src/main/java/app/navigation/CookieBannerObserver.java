/*
 * Shows or hides the cookie banner from a ResultState carrying a CookieBanner. On Success, a
 * banner newer than the stored last sync time is shown with the cookie message, with its
 * privacy-policy part underlined. A tap on the text opens the policy screen, and the button is
 * wired to CookieAcceptClickListener with that banner's update time. An older or equal banner is
 * hidden, and states other than Success leave the layout as it is.
 */
package app.navigation;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.CookieBanner;
import br.com.jalvenex.databinding.ContentMainBinding;
import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;

import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;

public final class CookieBannerObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ResultState state = (ResultState) obj;
        if (state instanceof ResultState.Success) {
            CookieBanner cookieBanner = (CookieBanner) ((ResultState.Success) state).data;
            // The comparison is strict, so a banner whose timestamp equals the one last accepted
            // stays hidden, as does any older one.
            if (cookieBanner.getUpdatedAt() > this.activity.getAppPreferences().getLastSyncTime()) {
                ContentMainBinding bannerBinding = this.activity.getBinding().contentMain;
                long updatedAt = cookieBanner.getUpdatedAt();
                if (bannerBinding != null) {
                    bannerBinding.cookieBannerLayout.setVisibility(View.VISIBLE);
                    TextView messageView = bannerBinding.cookieBannerText;
                    String message = this.activity.getString(R.string.message_using_cookies);
                    SpannableString spannable;
                    if (message == null) {
                        spannable = null;
                    } else {
                        spannable = new SpannableString(message);
                        UnderlineSpan span = new UnderlineSpan();
                        // If the message lacks the policy text, substringBefore returns the whole
                        // message and the span starts at message.length(), so nothing is
                        // underlined; for example, a 40-character message with the policy text at
                        // index 28 underlines characters 28 to 39.
                        String policy = this.activity.getString(R.string.privacy_policy);
                        // underline from the start of the privacy policy text to the end
                        spannable.setSpan(span, StringsKt.substringBefore(message, policy, message).length(), message.length(), 0);
                    }
                    messageView.setText(spannable);
                    bannerBinding.cookieBannerText.setOnClickListener(new PolicyDetailClickListener(this.activity));
                    bannerBinding.cookieBannerButton.setOnClickListener(new CookieAcceptClickListener(this.activity, updatedAt, bannerBinding));
                }
            } else {
                this.activity.getBinding().contentMain.cookieBannerLayout.setVisibility(View.GONE);
            }
        }
    }

    public CookieBannerObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
