/*
 * Base activity that loads the app configuration and swaps page fragments according to a site map.
 * onCreate sets the layout and takes the account, config and site-map helpers from the
 * application's ConfigManager. It then runs the pre-populate and start-up hooks when no AppConfig
 * is cached, or goes straight to onPopulate. loadAppConfig routes the config reply to onPopulate
 * or to one of the onPopulateError overloads. Navigation resolves a page key to a PageRoute and
 * asks the subclass's PageFactory for a fragment or intent, showing a toast when none is produced.
 */
package axis.android.sdk.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import axis.android.sdk.client.R;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.BaseActivity;
import axis.android.sdk.client.base.network.ApiResponseObserver;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.ServiceError;

import java.util.Observer;

import retrofit2.Response;

import rx.Observable;

public abstract class AxisMainActivity extends BaseActivity implements Navigator, Observer {
    protected AccountActions accountActions;
    protected ConfigActions configActions;
    protected SiteMapLookup siteMapLookup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // initialise must run before loadConfiguration, which reads configActions.
        initialise();
        loadConfiguration();
    }

    protected void loadConfiguration() {
        // A cached AppConfig skips start-up entirely; otherwise onPrePopulate runs before startUp,
        // which does nothing unless overridden.
        if (configActions.configModel.getAppConfig() == null) {
            onPrePopulate();
            startUp();
        } else {
            onPopulate();
        }
    }

    public void initialise() {
        // The application must be an AxisApplication; any other class makes this cast throw
        // ClassCastException.
        final ConfigManager configManager = ((AxisApplication) getApplication()).getConfigManager();
        accountActions = configManager.getAccountActions();
        configActions = configManager.getConfigActions();
        siteMapLookup = configManager.getSiteMapLookup();
    }

    /**
     * Handle loading of any content or configuration on application start up.
     */
    protected void startUp() {
        // NOP (optional method)
    }

    protected void loadAppConfig() {
        // Added to the inherited subscriptions. After the base observer handles the reply, success
        // calls onPopulate, while a thrown error and a ServiceError failure each go to the
        // matching onPopulateError overload.
        subscriptions.add(configActions.getAppConfig(null, null)
                .subscribe(new ApiResponseObserver<AppConfig>() {
                    @Override
                    protected void onSuccess(AppConfig data) {
                        super.onSuccess(data);
                        onPopulate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onPopulateError(e);
                    }

                    @Override
                    protected void onFailure(ServiceError error) {
                        super.onFailure(error);
                        onPopulateError(error);
                    }
                }));
    }

    protected Observable<Response<AppConfig>> autoSignIn() {
        // Requests the config only after sign-in emits an account, once per emitted account; a
        // sign-in error ends the stream without any config request.
        return accountActions.autoSignIn()
                .flatMap(account -> configActions.getAppConfig(null, null));
    }

    public void search(@Nullable String text) {
        // NOP
    }

    /**
     * Handle any actions that need to occur before the app config is loaded.
     */
    public void onPrePopulate() {
        // NOP (optional method)
    }

    /**
     * Handle any actions that need to occur after the app config is loaded.
     */
    public void onPostPopulate() {
        // NOP (optional method)
    }

    public void onPopulate() {
        // NOP (optional method)
    }

    /**
     * @see #onPopulateError(ServiceError)
     */
    public void onPopulateError(Throwable error) {
        // NOP will be inherited and implemented by children when needed
    }

    /**
     * @see #onPopulateError(Throwable)
     */
    public void onPopulateError(final ServiceError error) {
        // NOP will be inherited and implemented by children when needed
    }

    /**
     * Shown for any key the page factory cannot build a fragment or intent for.
     */
    protected void onPageNotFound() {
        Toast.makeText(this, getResources().getString(R.string.page_not_implemented), Toast.LENGTH_SHORT).show();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @IdRes
    protected abstract int getContainerViewId();

    @Override
    public void update(java.util.Observable observable, Object data) {
        // NOP
    }

    @Override
    public void navigateTo(String pageKey) {
        navigateTo(pageKey, null);
    }

    @Override
    public void navigateTo(String pageKey, @Nullable Bundle arguments) {
        navigateFragment(pageKey, arguments);
    }

    @Override
    public void navigateUp() {
        finish();
    }

    protected void navigateFragment(final String key, @Nullable Bundle arguments) {
        // A null fragment from the factory shows the not-implemented toast instead of navigating.
        PageRoute route = siteMapLookup.getPageRoute(key);
        Fragment fragment = getPageFactory().getFragment(route, arguments);

        if (fragment != null) {
            replaceFragment(fragment);
        } else {
            onPageNotFound();
        }
    }

    protected void navigateActivity(final String key, Bundle arguments) {
        // Same route lookup as navigateFragment, but starts an activity from the factory's intent.
        PageRoute route = siteMapLookup.getPageRoute(key);
        Intent intent = getPageFactory().getIntent(this, route, arguments);

        if (intent != null) {
            startActivity(intent);
        } else {
            onPageNotFound();
        }
    }

    protected void replaceFragment(Fragment fragment) {
        // Each replacement is added to the back stack under the fragment's toString, so pressing
        // back restores the previous page.
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerViewId(), fragment)
                .addToBackStack(fragment.toString())
                .commit();
    }

    protected abstract PageFactory getPageFactory();

    protected abstract PageRoute getPageRoute();

    /**
     * Returns a fresh DefaultMediator on every call, so every mediator action does nothing unless
     * a subclass overrides this.
     */
    @Override
    public ActionsMediator getMediator() {
        return new DefaultMediator();
    }
}
