package br.jalvenex.play.account.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import axis.android.sdk.client.page.PageRoute;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.common.BaseActivity;

/**
 * Hosts the change-password form (MpxChangePasswordFragment) for the CHANGE_GLOBO_PASSWORD page;
 * the form finishes this screen once the password is changed.
 */
public class MpxChangePasswordActivity extends BaseActivity {

    @Override
    protected PageRoute getPageRoute() {
        return getIntent().getParcelableExtra("page_route");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The page factory has no fragment for this page's template: the form is this screen's own.
     */
    @Override
    public void onPopulate() {
        if (getSupportFragmentManager().findFragmentById(getContainerViewId()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getContainerViewId(), MpxChangePasswordFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mpx_change_password;
    }
}
