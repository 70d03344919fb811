/*
 * Full-screen block shown when the app must be updated: it inflates activity_forced_update through
 * BaseActivity, relabels the contact and help links and removes their underline, and installs the
 * toolbar as the action bar. Back presses are swallowed, so the only ways off this screen are the
 * three click handlers. These open the store listing, the FAQ page or the report-issue page in an
 * external app. Each of onCreate, onStart and onResume reports its time to Firebase Performance's
 * AppStartTrace before calling super.
 */
package br.jalvenex.play.ui.common;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import axis.android.sdk.client.page.PageRoute;

import br.com.quarerio.android.R;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.navigation.weburl.WebUrlNavigator;

import com.google.firebase.perf.metrics.AppStartTrace;

public class ForcedAppUpdateActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.ui.common.ForcedAppUpdateActivity");
        super.onCreate(savedInstanceState);
        // These findViewById lookups return null unless the content view is already set, so they
        // must stay after super.onCreate.
        this.setTextViewWithNoUnderLine();
        this.setToolBar();
    }

    private void setTextViewWithNoUnderLine() {
        TextView contactTextView = findViewById(R.id.contact_us_tv);
        TextView helpTextView = findViewById(R.id.help_center_tv);
        contactTextView.setText(getString(R.string.sign_in_selection_help_description_contact));
        helpTextView.setText(getString(R.string.sign_in_selection_help_description_help));
        // Clearing the paint's underline flag overrides any underline the string resources or the
        // layout would otherwise apply to these link-style labels.
        contactTextView.getPaint().setUnderlineText(false);
        helpTextView.getPaint().setUnderlineText(false);
    }

    private void setToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forced_update;
    }

    @Override
    protected PageRoute getPageRoute() {
        // No page route is given for this screen.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }

    public void onForcedUpdateLinkOnClick(View view) {
        // The market: URI opens the installed store app on this package's listing. If no activity
        // handles that scheme, ActivityNotFoundException drops through to the web listing for the
        // same package id.
        try {
            WebUrlNavigator.showExternal(view.getContext(), "market://details?id=br.com.quarerio.android");
        } catch (ActivityNotFoundException anfe) {
            WebUrlNavigator.showExternal(view.getContext(), "https://play.google.com/store/apps/details?id=br.com.quarerio.android");
        }
    }

    public void onZendeskHelpLinkOnClick(View view) {
        WebUrlNavigator.showExternal(view.getContext(), ZendeskManager.getFAQUrl());
    }

    public void onZendeskContactLinkOnClick(View view) {
        WebUrlNavigator.showExternal(view.getContext(), ZendeskManager.getReportIssueUrl());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The toolbar field is set in onCreate, and the framework runs onCreate before this menu
        // callback, so it is not null here.
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        return true;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.ui.common.ForcedAppUpdateActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.ui.common.ForcedAppUpdateActivity");
        super.onStart();
    }
}
