/*
 * A base fragment that shows one page. It reads its PageRoute from the "page_route" argument and
 * its actions from ConfigManager during onCreate. A Page restored from saved state is shown at
 * once, while a page with no saved state is fetched only when a subclass reports itself dynamic.
 * The loaded Page is kept in a field and written back to the saved-state bundle, so a recreated
 * fragment does not fetch it again. Subclasses supply the layout and progress bar and can override
 * the populate hooks.
 */
package axis.android.sdk.client.page;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.base.network.ApiResponseObserver;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.ServiceError;

import retrofit2.Response;

import rx.Observable;

public abstract class PageBaseFragment extends BaseFragment {
    protected PageActions pageActions;
    protected SessionManager sessionManager;
    protected AccountActions accountActions;
    protected ImageLoader imageLoader;
    public ItemDetailHelper itemDetailHelper = new ItemDetailHelper();

    protected PageRoute pageRoute;
    protected Page page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any page load, because it sets pageActions and pageRoute, which loadPage
        // and getPageParams depend on.
        initialise();

        if (savedInstanceState != null) {
            // Uses the same "key_page" key that onSaveInstanceState writes, so a Page loaded
            // earlier survives recreation.
            page = savedInstanceState.getParcelable("key_page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout is set up before populating, so subclasses can bind views that onPopulate
        // then fills.
        setupLayout(view);

        // A restored page takes priority over fetching. A fragment whose isDynamicPage stays false
        // and that has no saved page is never populated here.
        if (page != null) {
            onPopulate(page);
            onPostPopulate(true);
        } else if (isDynamicPage()) {
            loadPage();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_page", page);
    }

    /**
     * Shows the progress bar, requests the page and adds the subscription to the inherited
     * subscriptions collection. Every outcome ends with onPostPopulate, which hides the bar:
     * success passes true, and a service failure or a thrown error passes false.
     */
    protected void loadPage() {
        onPrePopulate();
        Observable<Response<Page>> page = pageActions.getPage(getPageParams());
        subscriptions.add(page.subscribe(new ApiResponseObserver<Page>() {
                    @Override
                    protected void onSuccess(Page page) {
                        super.onSuccess(page);
                        // onPopulate stores the page through setPage, which is why it is later
                        // saved in onSaveInstanceState.
                        onPopulate(page);
                        onPostPopulate(true);
                    }

                    @Override
                    protected void onFailure(ServiceError error) {
                        super.onFailure(error);
                        onPopulateError(error);
                        onPostPopulate(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onPopulateError(e);
                        onPostPopulate(false);
                    }
                })
        );
    }

    @Override
    protected void initialise() {
        super.initialise();

        ConfigManager configManager = getConfigManager();
        pageActions = configManager.getPageActions();
        sessionManager = configManager.getSessionManager();
        accountActions = configManager.getAccountActions();

        // getArguments must hold a "page_route" Parcelable. Otherwise pageRoute stays null and
        // getPageParams fails.
        pageRoute = getArguments().getParcelable("page_route");
        imageLoader = new ImageLoader(this);
    }

    protected void onPrePopulate() {
        if (getPageProgressBar() != null) {
            getPageProgressBar().setVisibility(View.VISIBLE);
        }
    }

    protected void onPopulate(Page page) {
        setPage(page);
    }

    protected void onPopulateError(ServiceError serviceError) {
    }

    protected void onPopulateError(Throwable e) {
    }

    protected void onPostPopulate(boolean success) {
        if (getPageProgressBar() != null) {
            getPageProgressBar().setVisibility(View.GONE);
        }
    }

    protected @LayoutRes
    abstract int getLayoutId();

    protected Page getPage() {
        return page;
    }

    protected void setPage(Page page) {
        this.page = page;
    }

    /**
     * Builds params from the route path only, so every other option stays null unless a subclass
     * overrides this.
     */
    protected PageParams getPageParams() {
        return new PageParams(pageRoute.getPath());
    }

    /**
     * Defaults to false, so only subclasses that override this fetch a page when no saved one
     * exists.
     */
    protected boolean isDynamicPage() {
        return false;
    }

    protected void setupLayout(View containerView) {

    }

    protected abstract ProgressBar getPageProgressBar();

    @Override
    public String toString() {
        // Uses the page id once a page is present, which makes instances easier to tell apart in
        // logs.
        if (page != null) {
            return page.getId();
        } else {
            return super.toString();
        }
    }
}
