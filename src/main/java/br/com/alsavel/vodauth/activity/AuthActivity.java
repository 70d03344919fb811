/*
 * Turns the auth web flow into an activity result. onCreate builds the page URL from the intent
 * extras, hooks itself to ProfileWebViewClient and loads the page. A code from the web view is
 * exchanged through ApiClientAuth.getProfile. A reported status, a failed call or a null user all
 * end in failed().
 */
package br.com.alsavel.vodauth.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import br.com.quarerio.android.R;
import br.com.alsavel.vodauth.entity.Profile;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodauth.rest.ApiClientAuth;
import br.com.alsavel.vodauth.webView.Action;
import br.com.alsavel.vodauth.webView.ProfileWebViewClient;

/**
 * The auth service's web pages (login, or a profile action for the logged user) in a web view.
 * When the service redirects with a code, the code is exchanged for the user, which goes back to
 * the caller as the "activeUser" extra.
 */
public class AuthActivity extends AppCompatActivity implements ProfileWebViewClient.OnGetCodeListener {

    /**
     * Sent both as the page's redirect_uri and with the code exchange, so both uses read this one
     * constant.
     */
    public static final String REDIRECT_URL = "http://quarerio.auth.response.com";

    private ProfileWebViewClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        WebView webView = (WebView) findViewById(R.id.wvAuth);
        client = new ProfileWebViewClient(webView, (ProgressBar) findViewById(R.id.pbAuth));
        // The listener is set before the page loads, so the first redirect already reaches this
        // activity.
        client.setOnGetCodeListener(this);
        webView.loadUrl(pageUrl());
    }

    /** The page of the action: the login, or the profile page of the selected profile. */
    String pageUrl() {
        Intent intent = getIntent();
        Action.Type action = (Action.Type) intent.getSerializableExtra("action_type");
        Uri.Builder url = Uri.parse(ApiClientAuth.BASE_URL).buildUpon();
        // A missing action_type extra counts as LOGIN, so a caller that passes no action gets the
        // authorize page.
        if (action == null || action == Action.Type.LOGIN) {
            url.appendEncodedPath("oauth/authorize/");
        } else {
            // The path segment is the enum constant's name in lower case, so renaming a constant
            // changes the URL it opens.
            url.appendEncodedPath("perfis/" + action.name().toLowerCase() + "/");
            Profile profile = (Profile) intent.getSerializableExtra("selectedProfile");
            // peid is added only when the profile and its peid both exist, and token only when a
            // user was passed; missing ones are left out.
            if (profile != null && profile.getPeid() != null) {
                url.appendQueryParameter("peid", profile.getPeid());
            }
            UserModel user = (UserModel) intent.getSerializableExtra("activeUser");
            if (user != null) {
                url.appendQueryParameter("token", user.getAccess_token());
            }
        }
        return url.appendQueryParameter("client_id", intent.getStringExtra("product_id"))
                .appendQueryParameter("duid", intent.getStringExtra("DUID"))
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", REDIRECT_URL)
                .build().toString();
    }

    @Override
    public void getUserCode(String code) {
        new ApiClientAuth().getProfile(code, REDIRECT_URL, new ApiClientAuth.ApiCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                // A null user is handled as a failure, not returned as an empty success.
                if (userModel == null) {
                    failed();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("activeUser", userModel);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(Throwable cause) {
                failed();
            }
        });
    }

    @Override
    public void getStatusCode(int status) {
        // Any status the web view reports ends the screen as a failure; the value itself is not
        // inspected.
        failed();
    }

    private void failed() {
        Toast.makeText(this, R.string.auth_error, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
