/*
 * Launch screen that waits for the network, runs auto sign-in, works out a start path from a
 * Firebase dynamic link or from the intent's data URI, and hands off to the matching screen before
 * finishing itself. onPopulate chains SplashViewModel.init into getPath, which falls back to the
 * root path "/" when the link lookup fails or after five seconds. Query parameters read from a
 * data URI are kept in static fields that navigateTo reads later, so token and film links carry
 * their values only when checkQueryParameter has run first. Reset-pin, reset-password and film
 * paths get special bundles; any other path is opened as is.
 */
package br.jalvenex.play.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;

import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.dialogs.ErrorDialog;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;

public class SplashActivity extends BaseActivity {

	@Inject
	SplashViewModel viewModel;

	@Inject
	AuthenticationContext authenticationContext;

	/**
	 * Set by checkQueryParameter from a data URI and read during navigation; because they are
	 * static, a value stays for later launches in the same process until it is overwritten.
	 */
	private static String DEEPLINK_ACTION_PARAMETER = "";
	private static String MARKETING_PARAMETERS = "";
	private static String TOKEN_FROM_LINK = "";

	private String TAG = "Splash";

	@Override
	protected void loadConfiguration() {
		// With a network the base configuration load runs; without one, the base class's network
		// detection starts instead. Errors end in a subscriber that does nothing with them.
		subscriptions.add(viewModel.hasNetwork()
				.doOnNext(hasNetwork -> {
					if (hasNetwork) {
						super.loadConfiguration();
					} else {
						super.startNetworkDetection();
					}
				})
				.compose(AppTransformers.setSchedulers())
				.subscribe(CommonSubscribers.doNothingOnError()));
	}

	@Override
	protected PageRoute getPageRoute() {
		return null;
	}

	@Override
	@LayoutRes
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	public void onPopulate() {
		super.onPopulate();

		// The five-second timeout swaps in "/" when no path arrives, and take(1) keeps navigation
		// to a single call. An error shows a dialog, and the screen stays open.
		subscriptions.add(viewModel.init()
				.flatMap(v -> getPath().timeout(5, TimeUnit.SECONDS, Observable.just("/")))
				.compose(AppTransformers.setSchedulers())
				.take(1)
				.subscribe(this::navigateTo, throwable -> ErrorDialog.showError(this, throwable.getMessage())));

		// Messages pushed by the view model are shown as error dialogs.
		subscriptions.add(viewModel.getMessages()
				.subscribe(msg -> ErrorDialog.showError(SplashActivity.this, msg)));
	}

	@NonNull
	private Observable<String> getPath() {
		// The emitter never completes on its own; take(1) in onPopulate ends the chain after the
		// first path. The listeners are bound to this activity, and a failed lookup emits "/".
		return Observable.create(emitter -> {
			FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
					.addOnSuccessListener(this, pendingDynamicLinkData -> handleLinksAndDeepLinks(emitter, pendingDynamicLinkData))
					.addOnFailureListener(this, e -> emitter.onNext("/"));

		}, Emitter.BackpressureMode.LATEST);
	}

	/**
	 * A dynamic link wins over the intent's data URI, and only a data URI has its query parameters
	 * stored. With neither, the root path is emitted.
	 */
	private void handleLinksAndDeepLinks(Emitter<String> emitter, PendingDynamicLinkData pendingDynamicLinkData) {
		Uri deepLink = null;
		if (pendingDynamicLinkData != null)
			deepLink = pendingDynamicLinkData.getLink();

		Uri dataLink = getIntent().getData();

		if (deepLink != null) {
			emitter.onNext(deepLink.getPath());
		} else if (dataLink != null) {
			checkQueryParameter(dataLink);
			emitter.onNext(dataLink.getPath());
		} else {
			emitter.onNext("/");
		}
	}

	/**
	 * Token links keep the Token parameter, movie links keep action, and any other link keeps the
	 * whole query string. Marketing parameters are saved when such a link's query string is
	 * non-empty.
	 */
	private void checkQueryParameter(Uri uri) {
		String path = uri.getPath();
		// The reset-pin and reset-password markers are matched anywhere in the path.
		if (path.contains("/account/profiles/reset-pin") || path.contains("/reset-password"))
			TOKEN_FROM_LINK = uri.getQueryParameter("Token");
		else if (path.contains("/filme"))
			DEEPLINK_ACTION_PARAMETER = uri.getQueryParameter("action");
		else {
			MARKETING_PARAMETERS = uri.getQuery();

			// For /home?utm_source=x, a map is stored with utm_source mapped to "x" and the other
			// three keys mapped to null.
			if (!TextUtils.isEmpty(MARKETING_PARAMETERS))
				viewModel.saveMarketingParams(parseMarketingParameters(uri));
		}
	}

	/**
	 * All four UTM keys are always put, with missing ones mapped to null, so the map always has
	 * four entries.
	 */
	private Map<String, String> parseMarketingParameters(Uri uri) {
		Map<String, String> marketingParams = new ArrayMap<>();
		marketingParams.put("utm_source", uri.getQueryParameter("utm_source"));
		marketingParams.put("utm_medium", uri.getQueryParameter("utm_medium"));
		marketingParams.put("utm_campaign", uri.getQueryParameter("utm_campaign"));
		marketingParams.put("utm_content", uri.getQueryParameter("utm_content"));

		return marketingParams;
	}

	@Override
	public void navigateTo(String path) {
		// The catch sends any NullPointerException raised during routing, such as one from a null
		// path, to the root path.
		try {
			AxisLogger.instance().d(TAG, "navigateTo:  " + path);

			// Reset-pin opens only for signed-in users; anyone else lands on the root.
			if (path.contains("/account/profiles/reset-pin")) {
				if (authenticationContext.getCurrentState() != AuthenticationState.SIGNED_IN) {
					navigateActivity("/", null);
				} else {
					navigateActivityWithTokenFromLink(path, TOKEN_FROM_LINK);
				}
			} else if (path.contains("/reset-password")) {
				navigateActivityWithTokenFromLink(path, TOKEN_FROM_LINK);
			} else if (path.contains("/filme")) {
				// Reopening a film link from the recent-apps list goes to the root instead of
				// replaying the deep link.
				if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
					navigateActivity("/", null);
				} else {
					navigateActivityWithParamsFromDeepLink(path);
				}
			} else {
				// An empty path becomes "/".
				navigateActivity(!TextUtils.isEmpty(path) ? path : "/", null);
			}
		} catch (NullPointerException e) {
			AxisLogger.instance().d(TAG, "Navigation.Path.Not.Found " + path);
			navigateActivity("/", null);
		}

		// Runs after every branch and after the fallback, so the splash screen closes once it has
		// navigated.
		finish();
	}

	private void navigateActivityWithParamsFromDeepLink(String path) {
		// The film id is the text after the last underscore, so /filme/some_title_123 gives "123";
		// a path with no underscore gives the whole path.
		String[] path_array = path.split("_");

		Bundle bundle = new Bundle();
		bundle.putString("page_path", path);
		bundle.putString("action", DEEPLINK_ACTION_PARAMETER);
		bundle.putString("deeplink_filme_id", path_array[path_array.length - 1]);

		// Film deep links open the root screen, and the real target travels in the bundle under
		// page_path.
		navigateActivity("/", bundle);
	}

	/**
	 * Opens the link's own path, with the stored token under the Token key.
	 */
	private void navigateActivityWithTokenFromLink(String path, String TokenFromLink) {
		Bundle bundle = new Bundle();
		bundle.putString("Token", TokenFromLink);
		navigateActivity(path, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Records the launcher activity's lifecycle times for Firebase start tracing, each one
		// before the matching super call.
		AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.splash.SplashActivity");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.splash.SplashActivity");
		super.onResume();

	}

	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.splash.SplashActivity");
		super.onStart();
	}

}
